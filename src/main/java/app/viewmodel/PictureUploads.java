/*
 * Turns a list of local image files into a single upload request. Each file is compressed through
 * CompressedImageSource, and a file that fails to compress becomes an empty array instead of
 * ending the whole stream. The results are gathered with toList and handed to upload, which skips
 * the empty arrays and builds one JPEG multipart part for each remaining picture.
 */
package app.viewmodel;

import app.network.NetworkClient;
import app.network.api.SocialFeedApi;

import com.welviren.dating.model.FileUploadBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.adapter.rxjava2.Result;

/**
 * Uploads compressed pictures in one multipart request, as the file service takes them.
 */
public class PictureUploads {
    /** Compresses each picture (one that cannot be read counts as empty), then uploads them. */
    public static Observable<Result<FileUploadBean>> compressAndUpload(List<File> pictures) {
        // An empty input list still produces an empty list here, so upload is called and sends a
        // request with no parts.
        return Observable.fromIterable(pictures)
                .flatMap((Function<File, ObservableSource<byte[]>>) file -> Observable.create(new CompressedImageSource(null, file)).onErrorReturnItem(new byte[0]))
                .toList().toObservable()
                .flatMap(PictureUploads::upload);
    }

    /** One "file" part per non-empty picture, in order. */
    public static Observable<Result<FileUploadBean>> upload(List<byte[]> pictures) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (byte[] bytes : pictures) {
            // An empty array marks a picture that failed to compress, so one bad file shrinks the
            // upload instead of failing it.
            if (bytes.length != 0) {
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
                // Every part is named from the current clock plus ".jpg", not from the source
                // file's name.
                parts.add(MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", body));
            }
        }
        return NetworkClient.getInstance().getService(SocialFeedApi.class).uploadFiles(parts);
    }
}
