/*
 * RecyclerView adapter for a mixed list of diary entries and columns. getItemViewType decides the
 * row kind from whether columnName has content, and onCreateViewHolder inflates a matching holder.
 * onBindViewHolder fills either holder from the same LogBean item. It also attaches a click
 * listener that hands the item to openLog on clickListener, which must be a UserLogFragment. mode
 * picks between blue and red column artwork, and permissionIconRes maps a permission code to the
 * icon shown in both row kinds.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.LogBean;
import com.facebook.drawee.view.SimpleDraweeView;

import app.home.UserLogFragment;
import app.ui.listener.adapter.RecyclerViewHolder;

import java.util.List;

public class LogListAdapter extends RecyclerView.Adapter {
    /**
     * The list is read by position in getItemCount, getItemViewType and onBindViewHolder, so it
     * must be non-null before the adapter is used.
     */
    public List<LogBean.LogBeanItem> items;
    public Context context;
    /**
     * Only the value 1 selects the blue drawables; any other value, including the empty default,
     * selects red.
     */
    public String mode = "";
    /**
     * It is typed as the empty ClickCallback, but each click casts it to UserLogFragment, so it
     * must be set to that fragment before a row is tapped.
     */
    public ClickCallback clickListener;

    /**
     * One listener is created per bind and captures the row's item, so a click reports the entry
     * shown at bind time.
     */
    private final class ItemClickListener implements View.OnClickListener {
        public LogBean.LogBeanItem item;

        public ItemClickListener(LogBean.LogBeanItem item) {
            this.item = item;
        }
        @Override
        public void onClick(View v) {
            ((UserLogFragment) clickListener).openLog(item); // 处理点击数据的回调方法
        }
    }

    public interface ClickCallback {
    }

    public LogListAdapter(Context context, List<LogBean.LogBeanItem> itemsList,String mode) {
        this.context = context;
        this.items = itemsList;
        this.mode=mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a diary row and any other value is a column row, matching getItemViewType.
        if (viewType== 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_public_log, parent, false);
            return new LogViewHolder(view);
        }else  {
            View view = LayoutInflater.from(context).inflate(R.layout.item_public_log_column, parent, false);
            return new ColumnViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder classes extend RecyclerViewHolder, so this cast holds for every holder this
        // adapter creates.
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        LogBean.LogBeanItem item = items.get(position);
        if (viewHolder instanceof LogViewHolder) {
            LogViewHolder viewHolder1 = (LogViewHolder) viewHolder;
            // The listener is replaced on every bind, since RecyclerView reuses holders for other
            // positions.
            viewHolder1.itemView.setOnClickListener(new ItemClickListener(item));
            // The cover is reset to visible first, because a reused holder may have hidden it for
            // an earlier item.
            viewHolder1.cover.setVisibility(View.VISIBLE);
            if(CommonUtils.hasContent(item.videoCutImg)){
                viewHolder1.cover.setImageURI(item.videoCutImg);
            }else if(CommonUtils.hasContent(item.personalImages)){
                // Only the first of the comma-separated image URIs is shown; with two URIs, the
                // second is ignored.
                viewHolder1.cover.setImageURI(item.personalImages.split(",")[0]);
            }else {
                viewHolder1.cover.setVisibility(View.GONE);
            }

            viewHolder1.title.setText(item.personalHeadline);
            // The regex removes each span from a '<' up to a '>', so <b>hi</b> becomes hi, leaving
            // plain text for the subheading.
            if(CommonUtils.hasContent(item.personalInformation))
                viewHolder1.subheading.setText(item.personalInformation.replaceAll("<[.[^<]]*>",""));
            else
                viewHolder1.subheading.setText("");
            viewHolder1.good.setText(""+item.likeNumber);
            viewHolder1.comment.setText(""+item.commentNumber);
            viewHolder1.time.setText(item.lastModifiedDateL);
            // The label text and its visibility come from the same check, so an empty label hides
            // the view instead of leaving blank space.
            viewHolder1.num.setText(CommonUtils.hasContent(item.labelName)?item.labelName:"");
            viewHolder1.num.setVisibility(CommonUtils.hasContent(item.labelName)?View.VISIBLE:View.GONE);
            viewHolder1.permissionIcon.setImageResource(permissionIconRes(item.permission));

        }else {
            ColumnViewHolder viewHolder1 = (ColumnViewHolder) viewHolder;
            viewHolder1.itemView.setOnClickListener(new ItemClickListener(item));
            // Column rows reset their artwork on each bind: translucent background, logo hidden
            // and corner badge shown.
            viewHolder1.picRow.setBackgroundResource(R.drawable.translucent);
            viewHolder1.middleLogo.setVisibility(View.GONE);
            viewHolder1.bottomRightIcon.setVisibility(View.VISIBLE);
            if(CommonUtils.hasContent(item.columnPic)){
                viewHolder1.cover.setImageURI(item.columnPic);
                // With a picture, only the corner badge carries the mode color.
                viewHolder1.bottomRightIcon.setBackgroundResource("1".equals(mode)?R.drawable.blue_radius4: R.drawable.red_radius4);
            }else {
                // Without a picture, the cover is cleared, the badge is hidden and the centered
                // logo is shown over a background in the mode color.
                viewHolder1.cover.setImageURI((String) null);
                viewHolder1.bottomRightIcon.setVisibility(View.GONE);
                viewHolder1.middleLogo.setVisibility(View.VISIBLE);
                viewHolder1.picRow.setBackgroundResource("1".equals(mode)?R.drawable.blue_radius4: R.drawable.red_radius4);
            }
            viewHolder1.title.setText(item.columnName);
            if(CommonUtils.hasContent(item.personalInformation))
                viewHolder1.subheading.setText(item.personalInformation.replaceAll("<[.[^<]]*>",""));
            else
                viewHolder1.subheading.setText("");
            // Shows the column's article count followed by a fixed suffix.
            viewHolder1.comment.setText(item.count+"篇文章");
            viewHolder1.time.setText(item.lastModifiedDateL);
            viewHolder1.permissionIcon.setImageResource(permissionIconRes(item.permission));
        }
    }

    /**
     * Codes 2, 3 and 4 map to their own icons; every other code, including 0 and 1, gets
     * R.mipmap.icon_transparent.
     */
    public int permissionIconRes(int permission){
        switch (permission){
            case 2:return R.mipmap.icon_column_friend;
            case 3:return R.mipmap.icon_column_love_friend;
            case 4:return R.mipmap.icon_column_lock;
            default: return R.mipmap.icon_transparent;
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a column when columnName has content and a diary otherwise. These values must
        // stay in step with onCreateViewHolder.
        if(CommonUtils.hasContent(items.get(position).columnName))
            return 1;//专栏
        else
            return 0;//日记
    }
    /**
     * Looks up its views once at creation from item_public_log, so binding does not repeat
     * findViewById.
     */
    private final class LogViewHolder extends RecyclerViewHolder {
        public SimpleDraweeView cover;
        public TextView title;
        public TextView subheading;
        public TextView good;
        public TextView comment;
        public ImageView permissionIcon;
        public TextView time;
        public TextView num;

        public LogViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sdv_pic);
            title = itemView.findViewById(R.id.tv_title);
            subheading = itemView.findViewById(R.id.tv_subheading);
            good = itemView.findViewById(R.id.tv_good);
            comment = itemView.findViewById(R.id.tv_comment);
            permissionIcon = itemView.findViewById(R.id.iv_permission);
            time = itemView.findViewById(R.id.tv_time);
            num = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Holds the views of item_public_log_column, including the picture row whose background and
     * overlays change with the mode.
     */
    private final class ColumnViewHolder extends RecyclerViewHolder {
        public SimpleDraweeView cover;
        public RelativeLayout picRow;
        public ImageView middleLogo;
        public ImageView bottomRightIcon;
        public TextView title;
        public TextView subheading;
        public TextView comment;
        public ImageView permissionIcon;
        public TextView time;


        public ColumnViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sdv_pic);
            picRow = itemView.findViewById(R.id.rl_pic);
            middleLogo = itemView.findViewById(R.id.iv_middle_logo);
            bottomRightIcon = itemView.findViewById(R.id.iv_bottom_right);
            title = itemView.findViewById(R.id.tv_title);
            subheading = itemView.findViewById(R.id.tv_subheading);
            comment = itemView.findViewById(R.id.tv_comment);
            permissionIcon = itemView.findViewById(R.id.iv_permission);
            time = itemView.findViewById(R.id.tv_time);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }
}
