// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.ImageMessage;

/** Shows an image message as its picture (thumbnail, else the local or remote file). */
@ProviderTag(messageContent = ImageMessage.class)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        Uri uri = null;
        if (content != null) {
            uri = content.getThumUri() != null ? content.getThumUri()
                    : content.getLocalUri() != null ? content.getLocalUri() : content.getRemoteUri();
        }
        Glide.with(v).load(uri).into((ImageView) v);
    }

    /**
     * No summary here, whereas the SDK's provider gives a localized picture label.
     */
    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return null;
    }

    /**
     * Clicking does nothing here, whereas the SDK's provider opens the picture full screen.
     */
    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
    }
}
