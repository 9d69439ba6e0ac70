/*
 * Turns the result of an image upload into the follow-up request that creates or updates a column,
 * so an Rx flatMap can chain the two calls. The constructor captures the column's text fields, the
 * add-or-update flag and the service; apply reads the upload result, builds the form map and
 * returns the service call for the chain to subscribe to.
 */
package app.viewmodel;

import app.common.util.CommonUtils;

import com.welviren.dating.model.FileUploadBean;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.api.DiaryService;
import retrofit2.adapter.rxjava2.Result;

public class ColumnUploadFunction implements Function {
    public final DiaryService columnApi;
    public final String describe;
    public final String columnName;
    public final String columnId;
    public final String permission;
    public final String userId;
    /**
     * 0 selects addColumn; any other value selects updateColumnById.
     */
    public final int modifyFlag;

    public ColumnUploadFunction(ColumnViewModel columnViewModel, String describe, String columnName, String columnId, String permission, String userId, int modifyFlag, DiaryService columnApi) {
        this.describe = describe;
        this.columnName = columnName;
        this.columnId = columnId;
        this.permission = permission;
        this.userId = userId;
        this.modifyFlag = modifyFlag;
        this.columnApi = columnApi;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Result response = (Result) o;
        Map<String, String> params = new HashMap<>();
        // columnPic is added only when the upload produced no error and returned a body with at
        // least one item; otherwise the column is still submitted, just without that key.
        if (response.error() == null) {
            if (response.response() != null) {
                if (response.response().body() != null) {
                    List<FileUploadBean.FileUploadBeanItem> datas = ((FileUploadBean) response.response().body()).datas;
                    if (datas != null) {
                        if (datas.size() != 0) {
                            // Only the first uploaded item's path is used; a body with two items
                            // sends the path of item 0.
                            params.put("columnPic", ((FileUploadBean) response.response().body()).datas.get(0).getPath());
                        }
                    }

                }
            }
        }
        params.put("columnDescribe", describe);
        params.put("columnName", columnName);
        // id is sent only when columnId has content; a null or empty id leaves the key out of the
        // map.
        if (CommonUtils.hasContent(columnId)) {
            params.put("id", columnId);
        }

        params.put("permission", permission);
        params.put("userId", userId);

        // The returned request is what flatMap subscribes to, so its SuccessBean is what the
        // subscriber in uploadColumn receives.
        if (modifyFlag == 0) {
            return columnApi.addColumn(params);
        } else {
            return columnApi.updateColumnById(params);
        }

    }
}
