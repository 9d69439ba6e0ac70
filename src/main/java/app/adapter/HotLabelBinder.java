/*
 * Draws interest labels as a grid of cells five to a row, giving each cell a background that
 * depends on where it sits (corner, edge or inside) and whether it is selected; selected cells are
 * then tinted by item.color. The label count is read from items2, the same LiveData handed to the
 * base adapter, and a tap on a label's text reports its position to the listener set through
 * setOnLabelClickListener.
 */
package app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.model.InterestLabelBeanItem;

import app.adapter2.BindingAdapter;
import app.databinding.HotItemBaseBinding;
import app.common.util.AppUtils;

import java.util.List;

public class HotLabelBinder extends BindingAdapter {
    /**
     * Read only when a label's text is tapped, so it has to be set through setOnLabelClickListener
     * before then.
     */
    public OnLabelClickListener listener3;
    /**
     * The same LiveData the base adapter gets; every bind reads its current size to place corners.
     */
    public androidx.lifecycle.MutableLiveData<List<InterestLabelBeanItem>> items2;

    // Labels are laid out five per row; the corner items get rounded backgrounds.
    @Override
    public void bindItem(ViewDataBinding binding, Object data, int position) {
        // Both casts require the layout to yield HotItemBaseBinding and the list to hold
        // InterestLabelBeanItem.
        HotItemBaseBinding itemBinding = (HotItemBaseBinding) binding;
        InterestLabelBeanItem item = (InterestLabelBeanItem) data;
        itemBinding.hotIcon.setVisibility(item.isShowHot ? View.VISIBLE : View.GONE);
        itemBinding.contentText.setText(item.labelName);
        // The listener gets the position captured at bind time, not the item.
        itemBinding.contentText.setOnClickListener((v) -> listener3.onLabelClick(position));
        // Up to five labels fit one row: the first gets left-rounded corners, the last
        // right-rounded ones, the rest plain cells. With 3 labels, position 0 is left, 2 is right
        // and 1 is plain.
        if (items2.getValue().size() <= 5) {
            if (position == 0) {
                if (item.select) {
                    itemBinding.contentText.setBackgroundResource(R.drawable.blue_radius_left);
                    // The blue_* drawables must inflate to a GradientDrawable for this cast. The
                    // tint follows item.color: 0 gives R.color.man, any other value R.color.women.
                    GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                    if (item.color == 0) {
                        AppUtils.setColor(context, R.color.man, background);
                    } else {
                        AppUtils.setColor(context, R.color.women, background);
                    }
                } else {
                    itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_radius_left);
                }
            } else if (position == items2.getValue().size() - 1) {
                if (item.select) {
                    itemBinding.contentText.setBackgroundResource(R.drawable.blue_radius_right);
                    GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                    if (item.color == 0) {
                        AppUtils.setColor(context, R.color.man, background);
                    } else {
                        AppUtils.setColor(context, R.color.women, background);
                    }
                } else {
                    itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_radius_right);
                }
            } else if (item.select) {
                itemBinding.contentText.setBackgroundResource(R.drawable.blue_filling);
                GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                if (item.color == 0) {
                    AppUtils.setColor(context, R.color.man, background);
                } else {
                    AppUtils.setColor(context, R.color.women, background);
                }
            } else {
                itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_top_right_bottom);
            }
        } else {
            // More than five labels make several rows: position 0 and position 4 take the top
            // corners, the last position takes bottom-right, and the others are plain or filled
            // until the last-row step below. With 7 labels, position 4 is top-right and 6 is
            // bottom-right.
            if (position == 0) {
                if (item.select) {
                    itemBinding.contentText.setBackgroundResource(R.drawable.blue_radius_top_left);
                    GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                    if (item.color == 0) {
                        AppUtils.setColor(context, R.color.man, background);
                    } else {
                        AppUtils.setColor(context, R.color.women, background);
                    }
                } else {
                    itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_radius_top_left);
                }
            } else if (position == 4) {
                if (item.select) {
                    itemBinding.contentText.setBackgroundResource(R.drawable.blue_radius_top_right);
                    GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                    if (item.color == 0) {
                        AppUtils.setColor(context, R.color.man, background);
                    } else {
                        AppUtils.setColor(context, R.color.women, background);
                    }
                } else {
                    itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_radius_top_right);
                }
            } else if (position == items2.getValue().size() - 1) {
                if (item.select) {
                    itemBinding.contentText.setBackgroundResource(R.drawable.blue_radius_bottom_right);
                    GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                    if (item.color == 0) {
                        AppUtils.setColor(context, R.color.man, background);
                    } else {
                        AppUtils.setColor(context, R.color.women, background);
                    }
                } else {
                    itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_bottom_right);
                }
            } else if (item.select) {
                itemBinding.contentText.setBackgroundResource(R.drawable.blue_filling);
                GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                if (item.color == 0) {
                    AppUtils.setColor(context, R.color.man, background);
                } else {
                    AppUtils.setColor(context, R.color.women, background);
                }
            } else {
                itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_top_right_bottom);
            }

            // First item of the last row.
            if (items2.getValue().size() % 5 == 0) {
                if (position == items2.getValue().size() - 5) {
                    if (item.select) {
                        itemBinding.contentText.setBackgroundResource(R.drawable.blue_radius_bottom_left);
                        GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                        if (item.color == 0) {
                            AppUtils.setColor(context, R.color.man, background);
                        } else {
                            AppUtils.setColor(context, R.color.women, background);
                        }
                    } else {
                        itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_radius_bottom_left);
                    }
                }
            } else if (position == items2.getValue().size() - items2.getValue().size() % 5) {
                if (item.select) {
                    itemBinding.contentText.setBackgroundResource(R.drawable.blue_radius_bottom_left);
                    GradientDrawable background = (GradientDrawable) itemBinding.contentText.getBackground();
                    if (item.color == 0) {
                        AppUtils.setColor(context, R.color.man, background);
                    } else {
                        AppUtils.setColor(context, R.color.women, background);
                    }
                } else {
                    itemBinding.contentText.setBackgroundResource(R.drawable.white_stroke_radius_bottom_left);
                }
            }
        }

    }
    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener3 = listener;
    }
    /**
     * items arrives as a raw MutableLiveData and is stored as items2 with no check on its element
     * type.
     */
    public HotLabelBinder(int layoutId, androidx.lifecycle.MutableLiveData items) {
        super(layoutId, items);
        this.items2 = items;
    }
    public interface OnLabelClickListener {
        void onLabelClick(int position);
    }
}
