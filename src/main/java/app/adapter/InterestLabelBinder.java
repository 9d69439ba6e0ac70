/*
 * Draws interest labels as a segmented strip or grid of cells. Each cell gets a rounded-corner
 * background chosen from its position in the list and its selection state. Up to five labels form
 * one row with rounded ends. More labels are laid out as rows of five, rounding the outer corners
 * of the whole block. Selected cells get a filled background tinted by the label's color code;
 * unselected ones get an outlined background. Every decision reads the list size from labels, so
 * it must hold a non-null list while rows are bound.
 */
package app.adapter;

import android.graphics.drawable.GradientDrawable;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.model.InterestLabelBeanItem;

import app.adapter2.BindingAdapter;
import app.databinding.HotItemBaseBinding;

import java.util.List;

public class InterestLabelBinder extends BindingAdapter {
    /**
     * Holds the same LiveData passed to the superclass, kept typed so bind can read the list size.
     */
    public androidx.lifecycle.MutableLiveData<List<InterestLabelBeanItem>> labels;

    public InterestLabelBinder(int layoutId, androidx.lifecycle.MutableLiveData items) {
        super(layoutId, items);
        labels = items;
    }

    @Override
    public void bind(ViewDataBinding binding, Object item, int position) {
        HotItemBaseBinding binding2 =(HotItemBaseBinding) binding;
        InterestLabelBeanItem interestLabel = (InterestLabelBeanItem) item;
        binding2.contentText.setText(interestLabel.labelName);
        // Five or fewer labels form a single row: the first cell rounds on the left, the last on
        // the right, and any others are square middles.
        if(labels.getValue().size()<=5){
            // This is tested before the last-position check, so with one label the single cell
            // takes the left-rounded background.
            if (position == 0) {
                if (interestLabel.select) {
                    binding2.contentText.setBackgroundResource(R.drawable.blue_radius_left);
                    // The cast needs the chosen drawable resource to be a GradientDrawable.
                    // setColor then tints the fill of the background just applied.
                    GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                    // Color code 0 maps to R.color.man, 1 to R.color.women, and any other value to
                    // R.color.society. The same mapping repeats in every selected branch below.
                    if(interestLabel.color==0)
                        myGrad.setColor(context.getResources().getColor(R.color.man));
                    else if(interestLabel.color==1)
                        myGrad.setColor(context.getResources().getColor(R.color.women));
                    else
                        myGrad.setColor(context.getResources().getColor(R.color.society));
                } else {
                    // Unselected cells use outlined backgrounds whose shape matches the same
                    // corner, and no tint is applied to them.
                    binding2.contentText.setBackgroundResource(R.drawable.white_stroke_radius_left);
                }
            }else if (position == labels.getValue().size() - 1) {
                if (interestLabel.select) {
                    binding2.contentText.setBackgroundResource(R.drawable.blue_radius_right);
                    GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                    if(interestLabel.color==0)
                        myGrad.setColor(context.getResources().getColor(R.color.man));
                    else if(interestLabel.color==1)
                        myGrad.setColor(context.getResources().getColor(R.color.women));
                    else
                        myGrad.setColor(context.getResources().getColor(R.color.society));
                } else {
                    binding2.contentText.setBackgroundResource(R.drawable.white_stroke_radius_right);
                }
            } else {
                // Middle cells of the row use the same filled or top-right-bottom stroke
                // backgrounds as interior cells of the grid.
                if (interestLabel.select) {
                    binding2.contentText.setBackgroundResource(R.drawable.blue_filling);
                    GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                    if(interestLabel.color==0)
                        myGrad.setColor(context.getResources().getColor(R.color.man));
                    else if(interestLabel.color==1)
                        myGrad.setColor(context.getResources().getColor(R.color.women));
                    else
                        myGrad.setColor(context.getResources().getColor(R.color.society));
                } else {
                    binding2.contentText.setBackgroundResource(R.drawable.white_stroke_top_right_bottom);
                }
            }
        }else {
            // With more than five labels, cells run five per row, so position 0 is the grid's
            // top-left corner.
            if (position == 0) {
                if (interestLabel.select) {
                    binding2.contentText.setBackgroundResource(R.drawable.blue_radius_top_left);
                    GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                    if(interestLabel.color==0)
                        myGrad.setColor(context.getResources().getColor(R.color.man));
                    else if(interestLabel.color==1)
                        myGrad.setColor(context.getResources().getColor(R.color.women));
                    else
                        myGrad.setColor(context.getResources().getColor(R.color.society));
                } else {
                    binding2.contentText.setBackgroundResource(R.drawable.white_stroke_radius_top_left);
                }
            }else if (position == 4) {
                if (interestLabel.select) {
                    binding2.contentText.setBackgroundResource(R.drawable.blue_radius_top_right);
                    GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                    if(interestLabel.color==0)
                        myGrad.setColor(context.getResources().getColor(R.color.man));
                    else if(interestLabel.color==1)
                        myGrad.setColor(context.getResources().getColor(R.color.women));
                    else
                        myGrad.setColor(context.getResources().getColor(R.color.society));
                } else {
                    binding2.contentText.setBackgroundResource(R.drawable.white_stroke_radius_top_right);
                }
            }else if (position == labels.getValue().size() - 1) {
                if (interestLabel.select) {
                    binding2.contentText.setBackgroundResource(R.drawable.blue_radius_bottom_right);
                    GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                    if(interestLabel.color==0)
                        myGrad.setColor(context.getResources().getColor(R.color.man));
                    else if(interestLabel.color==1)
                        myGrad.setColor(context.getResources().getColor(R.color.women));
                    else
                        myGrad.setColor(context.getResources().getColor(R.color.society));
                } else {
                    binding2.contentText.setBackgroundResource(R.drawable.white_stroke_bottom_right);
                }
            } else {
                // Interior cells get no rounded corner.
                if (interestLabel.select) {
                    binding2.contentText.setBackgroundResource(R.drawable.blue_filling);
                    GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                    if(interestLabel.color==0)
                        myGrad.setColor(context.getResources().getColor(R.color.man));
                    else if(interestLabel.color==1)
                        myGrad.setColor(context.getResources().getColor(R.color.women));
                    else
                        myGrad.setColor(context.getResources().getColor(R.color.society));
                } else {
                    binding2.contentText.setBackgroundResource(R.drawable.white_stroke_top_right_bottom);
                }
            }

            // This pass runs after the corner choice above and can overwrite it. It rounds the
            // bottom-left corner of the first cell in the last row.
            if (labels.getValue().size() % 5 == 0) {
                // When the last row is full, its first cell is five back from the end, for example
                // position 5 of 10.
                if (position == labels.getValue().size()-5)
                    if (interestLabel.select) {
                        binding2.contentText.setBackgroundResource(R.drawable.blue_radius_bottom_left);
                        GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                        if(interestLabel.color==0)
                            myGrad.setColor(context.getResources().getColor(R.color.man));
                        else if(interestLabel.color==1)
                            myGrad.setColor(context.getResources().getColor(R.color.women));
                        else
                            myGrad.setColor(context.getResources().getColor(R.color.society));
                    } else {
                        // The unselected bottom-left cell gets the outlined variant with the same
                        // corner.
                        binding2.contentText.setBackgroundResource(R.drawable.white_stroke_radius_bottom_left);
                    }
            } else {// 不是5的倍数
                // A partial last row starts at size minus the remainder: with 12 labels, 12 % 5 =
                // 2, so position 10 is chosen. With six labels, position 5 is both the last item
                // and the first of its row, so the bottom-right background set above is replaced
                // by bottom-left.
                if (position == labels.getValue().size()-labels.getValue().size()%5) {
                    if (interestLabel.select) {
                        binding2.contentText.setBackgroundResource(R.drawable.blue_radius_bottom_left);
                        GradientDrawable myGrad = (GradientDrawable)binding2.contentText.getBackground();
                        if(interestLabel.color==0)
                            myGrad.setColor(context.getResources().getColor(R.color.man));
                        else if(interestLabel.color==1)
                            myGrad.setColor(context.getResources().getColor(R.color.women));
                        else
                            myGrad.setColor(context.getResources().getColor(R.color.society));
                    } else {
                        binding2.contentText.setBackgroundResource(R.drawable.white_stroke_radius_bottom_left);
                    }
                }
            }
        }
    }
}
