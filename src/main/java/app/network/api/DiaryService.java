package app.network.api;

import com.welviren.dating.model.ColumnBean;
import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.model.ColumnEditBean;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.model.PicVideoDetailBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.model.UpdateAppResult;
import com.welviren.dating.model.WenWenResult;

import java.util.Map;

import n.a.a.b_2;
import n.c.a_2;
import n.c.e_2;
import n.c.h_2;
import n.c.i_2;
import n.c.j_2;
import n.c.m_2;
import n.c.n_2;
import n.c.o_2;
import n.c.q;

import okhttp3.MultipartBody;

/**
 * Every method sends "Authorization:token". Paged calls take pageNum and pageSize as h_2
 * parameters, some beside a body map. getPicVideoDetail and getQuestion accept cached responses up
 * to 604800 seconds (7 days) old, and getQuestion also fixes "orderBy:ask.last_modified_date".
 * deleteDiary is the only method whose map holds String[] values. uploadFile takes a single
 * MultipartBody.Part under j_2 and is the only path outside "health-companion". The two cover
 * setters use n_2 where most methods use m_2. getAppUpgrade takes no parameters.
 */
public interface DiaryService {
    //添加日志
    @m_2("health-companion/PersonalDiary/addDiary")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> addDiary(@a_2 Map<String, Object> params);

    //修改文日志
    @m_2("health-companion/PersonalDiary/updatePersonalDiary")
    @i_2("Authorization:token")
    g.a.i_2<b_2<LogDetailBean>> updateDiary(@a_2 Map<String, String> params);

    //图日志发布
    @m_2("health-companion/PersonalDiary/updateDiaryPublishingEditor")
    @i_2("Authorization:token")
    g.a.i_2<b_2<LogDetailBean>> updateDiaryPublishing(@a_2 Map<String, Object> params);

    //文日志发布
    @m_2("health-companion/PersonalDiary/updatePersonalDiaryPublishingEditor")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updatePersonalDiaryPublishing(@a_2 Map<String, Object> params);

    //删除文日志
    @m_2("health-companion/PersonalDiary/deletePersonalDiary")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> deleteDiary(@a_2 Map<String, String[]> params);

    //添加专栏
    @m_2("health-companion/PersonalDiary/addColumn")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> addColumn(@a_2 Map<String, String> params);

    //编辑专栏
    @m_2("health-companion/PersonalDiary/updateColumn")
    @i_2("Authorization:token")
    g.a.i_2<b_2<ColumnEditBean>> updateColumn(@a_2 Map<String, String> params);

    //根据专栏ID编辑专栏内容
    @m_2("health-companion/PersonalDiary/updateColumnByColumnId")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updateColumnById(@a_2 Map<String, String> params);

    //查询用户专栏信息
    @m_2("health-companion/PersonalDiary/selectColumnToList")
    @i_2("Authorization:token")
    g.a.i_2<b_2<ColumnBean>> getColumnList(@a_2 Map<String, String> params);

    //删除专栏
    @m_2("health-companion/PersonalDiary/delColumn ")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> deleteColumn(@a_2 Map<String, String> params);

    //收藏日志
    @m_2("health-companion/PersonalDiary/favorite")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> favoriteDiary(@a_2 Map<String, String> params);

    //获取专栏日志
    @m_2("health-companion/PersonalDiary/selectColumnToDiaryListById")
    @i_2("Authorization:token")
    g.a.i_2<b_2<ColumnDetailBean>> getColumnDiaryList(@a_2 Map<String, String> params);

    //获取收藏的日志
    @m_2("health-companion/PersonalDiary/listFavorite")
    @i_2("Authorization:token")
    g.a.i_2<b_2<LogBean>> getFavoriteDiaries(@h_2("pageNum") int page,
                                                @h_2("pageSize") int pageSize);

    //获取文日志
    @m_2("health-companion/PersonalDiary/listDiary")
    @i_2("Authorization:token")
    g.a.i_2<b_2<LogBean>> getDiaryList(@h_2("pageNum") int page,
                                          @h_2("pageSize") int pageSize,
                                          @a_2 Map<String, String> params);

    //根据ID查询日志内容
    @e_2("health-companion/PersonalDiary/selectPersonalDiaryOne/{id}")
    @i_2("Authorization:token")
    g.a.i_2<b_2<LogDetailsBean>> getDiaryDetail(@q("id") String id);

    //点赞日志（文日志&图日志）
    @m_2("health-companion/PersonalDiary/like")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> likeDiary(@a_2 Map<String, String> params);

    //获取文日志评论
    @m_2("health-companion/PersonalDiary/getCommentDiaryById")
    @i_2("Authorization:token")
    g.a.i_2<b_2<LogCommentBean>> getDiaryComments(@h_2("pageNum") int page,
                                                     @h_2("pageSize") int pageSize,
                                                     @a_2 Map<String, String> params);

    //评论日志（文日志&图日志）
    @m_2("health-companion/PersonalDiary/comment")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> commentDiary(@a_2 Map<String, String> params);

    //删除评论
    @m_2("health-companion/PersonalDiary/delComment")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> deleteComment(@a_2 Map<String, String> params);

    //查询图片日志详情
    @e_2("health-companion/personalPicVideo/getPersonalPicVideoById/{id}")
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<PicVideoDetailBean>> getPicVideoDetail(@q("id") String id);

    //添加个人封面（视频url）
    @n_2("health-companion/personalPicVideo/settingPersonalCover")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> setPersonalCover(@a_2 Map<String, String> params);

    //修改个人相册封面
    @n_2("health-companion/personalPicVideo/settingPersonalAlbumCover")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> setPersonalAlbumCover(@a_2 Map<String, String> params);

    //上传文件接口
    @j_2
    @m_2("health-file/file/upload")
    @i_2("Authorization:token")
    g.a.i_2<b_2<FileUploadBean>> uploadFile(@o_2 MultipartBody.Part params);

    //修改日志话题
    @m_2("health-companion/CircleOfFriends/updateTopic")
    @i_2("Authorization:token")
    g.a.i_2<b_2<TopicResult>> updateTopic(@a_2 Map<String, Object> params);

    //添加日志或视频话题
    @m_2("health-companion/CircleOfFriends/topic")
    @i_2("Authorization:token")
    g.a.i_2<b_2<TopicResult>> getTopic(@a_2 Map<String, String> params);

    //查看最新版本APK信息
    @e_2("health-companion/upgrade/android")
    @i_2("Authorization:token")
    g.a.i_2<b_2<UpdateAppResult>> getAppUpgrade();

    //添加问题
    @m_2("health-companion/ask/ins")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> addQuestion(@a_2 Map<String, Object> params);

    //根据问题ID查询答案详情
    @e_2("health-companion/ask/{id}")
    @i_2({"Authorization:token", "Cache-Control: max-age=604800", "orderBy:ask.last_modified_date"})
    g.a.i_2<b_2<WenWenResult>> getQuestion(@h_2("pageNum") int page,
                                              @h_2("pageSize") int pageSize,
                                              @q("id") String id);

}
