/*
 * Binds a user's albums into grid cells and handles taps and name edits. bindView fills each cell
 * and swaps in a fresh NameWatcher, which copies typed text into the item and into the adapter's
 * keyword and albumId. A tap goes to onAlbumClick, which toggles the tick in edit mode and
 * otherwise passes the album to host or, when host is null, to the base adapter's listener. sex
 * picks the count's color.
 */
package app.adapter;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;
import com.welviren.dating.model.UserMainPagerBeanPicVideo;

import app.adapter2.BindingAdapter;
import app.adapter2.BindingViewHolder;
import app.databinding.CommentBaseBinding;

import java.util.List;

/**
 * A user's albums in a grid: cover, visibility icon, photo count and name. In edit mode (isShow)
 * a tap ticks or unticks the album and its name can be typed; the typed name and the album it
 * belongs to are kept in keyword and getKeyword() until the keyboard closes, and dropped once the
 * albums are shown out of edit mode again (saved or left).
 */
public class PhotoPagerAdapter extends BindingAdapter<UserMainPagerBeanPicVideo, CommentBaseBinding> {

    /** Told of a tap on an album outside edit mode. */
    public interface OnPhotoClickListener {
        void onItemClick(Object item, int position);
    }

    /**
     * Takes precedence over the base adapter's listener when both are set.
     */
    public OnPhotoClickListener host;
    /**
     * "1" colors the photo count with R.color.man; any other value, null included, gives
     * R.color.women.
     */
    public final String sex;
    public final String userId;
    /** The album name typed last, or null when none was typed. */
    public String keyword;
    /** Id of the album whose name was typed; null for a new album. */
    public String albumId;

    public PhotoPagerAdapter(int layoutId, MutableLiveData<List<UserMainPagerBeanPicVideo>> items, String sex, String userId) {
        super(layoutId, items);
        this.sex = sex;
        this.userId = userId;
    }

    /**
     * Returns albumId, the id of the album whose name was typed last, not the typed name, which is
     * in keyword.
     */
    public String getKeyword() {
        return albumId;
    }

    @Override
    public void bindView(CommentBaseBinding binding, UserMainPagerBeanPicVideo item, int position) {
        // avatarView is the cover (sdv_pic), faceView the visibility icon, sendView the tick,
        // commentEdit the name and submitView the photo count.
        binding.avatarView.setImageURI(item.cover == null ? null : Uri.parse(item.cover));
        binding.faceView.setImageResource(permissionIconRes(item.authority));
        binding.sendView.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
        // The tick shows only in edit mode; its image follows isSelected.
        binding.sendView.setImageResource(item.isSelected ? R.mipmap.icon_main_photo_true : R.mipmap.icon_main_photo_y);
        binding.submitView.setText(String.valueOf(item.picVideoCount));
        binding.submitView.setTextColor(binding.getRoot().getResources().getColor("1".equals(sex) ? R.color.man : R.color.women));

        // Rows are reused, so the watcher of the item shown before is removed first; left
        // attached, it would keep writing into that item when this row's name is edited.
        Object oldWatcher = binding.commentEdit.getTag(R.id.tag_1);
        if (oldWatcher instanceof TextWatcher) {
            binding.commentEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Runs after the old watcher is removed and before the new one is added, so filling in the
        // stored name is never taken for typing.
        binding.commentEdit.setText(item.name);
        binding.commentEdit.setEnabled(item.isShow);
        // Any row bound outside edit mode clears keyword and albumId for the whole adapter.
        if (!item.isShow) {
            keyword = null;
            albumId = null;
        }
        NameWatcher watcher = new NameWatcher(item);
        binding.commentEdit.addTextChangedListener(watcher);
        // Stored under R.id.tag_1 so the next bind of this view can find and remove it.
        binding.commentEdit.setTag(R.id.tag_1, watcher);
    }

    @Override
    public void bindItem(BindingViewHolder<CommentBaseBinding> holder, UserMainPagerBeanPicVideo data, int position) {
        super.bindItem(holder, data, position);
        // Both the cell and its cover lead to onAlbumClick with the data and position captured at
        // bind time.
        holder.itemView.setOnClickListener(v -> onAlbumClick(data, position));
        holder.binding.avatarView.setOnClickListener(v -> onAlbumClick(data, position));
    }

    public void onAlbumClick(UserMainPagerBeanPicVideo item, int position) {
        if (item.isShow) {
            item.isSelected = !item.isSelected;
            // Rebinds only this row, which redraws the tick from the new isSelected.
            notifyItemChanged(position);
        } else if (host != null) {
            host.onItemClick(item, position);
        } else if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    /**
     * Codes 2, 3 and 4 (friends, close friends, only me) have icons; the others show nothing.
     */
    public int permissionIconRes(int authority) {
        switch (authority) {
            case 2:
                return R.mipmap.icon_column_friend;
            case 3:
                return R.mipmap.icon_column_love_friend;
            case 4:
                return R.mipmap.icon_column_lock;
            default:
                return R.mipmap.icon_transparent;
        }
    }

    private final class NameWatcher implements TextWatcher {
        public final UserMainPagerBeanPicVideo item;

        public NameWatcher(UserMainPagerBeanPicVideo item) {
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits outside edit mode are ignored, though a watcher is attached then as well.
            if (!item.isShow) {
                return;
            }
            item.name = s.toString();
            // Each change overwrites both fields, so they always describe the album edited last.
            keyword = item.name;
            albumId = item.id;
        }
    }
}
