/*
 * Response listing uploaded files, each with its original and stored names, a relative path, a
 * file type and a thumbnail path.
 */
package com.welviren.dating.model;

import android.text.TextUtils;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class FileUploadBean extends BaseResult {

    public List<FileUploadBeanItem> datas;

    public final class FileUploadBeanItem implements Serializable {

        public String originalFileName;
        public String realFileName;
        public String relativePath;
        public String fileType;
        public String thumbPath;

        public String getPath(){
            // Prefers thumbPath; when it is null or empty, relativePath is returned instead, and
            // that may itself be null.
            if (!TextUtils.isEmpty(thumbPath)){
                return thumbPath;
            }
            return relativePath;
        }
    }
}
