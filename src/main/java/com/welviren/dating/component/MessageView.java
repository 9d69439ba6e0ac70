/*
 * A horizontal popup, hidden at first, that shows an incoming chat message and animates its text,
 * while a separate ImageView shows either a message icon or the sender's avatar. It inflates the
 * popup binding into itself, observes the context's lifecycle when the context is a
 * LifecycleOwner, and opens a chat with the bound message's targetId when tapped. addMessage binds
 * the message, restarts one shared AnimatorSet and loads the avatar into the image view.
 * updateIcon picks the icon by ChatManager's new-message flag.
 */
package com.welviren.dating.component;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.welviren.dating.R;
import com.welviren.dating.model.Message;

import app.common.util.ToastUtils;
import app.ui.listener.MessageAnimListener;
import app.databinding.MessageItemBinding;
import app.im.session.ChatManager;

public class MessageView extends LinearLayout implements LifecycleObserver {

    public ImageView imageView;
    public MessageItemBinding binding;
    public int displayDuration = 8000;
    public int animDuration = 1000;
    public AnimatorSet animatorSet;

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initView();
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public static void refresh(MessageView view) {
        view.updateIcon();
    }

    public void initView() {

        setOrientation(HORIZONTAL);
        setVisibility(GONE);

        binding = (MessageItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_popup_message, this, true);
        // The pivot is at the top-left corner, so the scaleX animations grow and shrink the text
        // from its left edge.
        binding.contentText.setPivotX(0);
        binding.contentText.setPivotY(0);
        if (getContext() != null && getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
        binding.setMessage(new Message());
        binding.rootLayout.setOnClickListener(view -> {
            if (binding.message == null) return;
            ChatManager.getInstance().startChat(binding.message.targetId);
        });
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        updateIcon();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // While the animation runs, the image view holds the avatar loaded by addMessage, so the
        // icon is refreshed only when no animation is running.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        updateIcon();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Dropping the set means the next addMessage builds a new one.
        animatorSet = null;
    }

    public final void updateIcon() {
        if (imageView == null) return;
        imageView.setImageResource(ChatManager.getInstance().newMessageFlag.getValue() ? R.mipmap.icon_map_message_new : R.mipmap.icon_map_message);
    }

    public void addMessage(Message message) {
        binding.setMessage(message);
        // The set is built once. The text scales from 0 to 1 over animDuration with overshoot, and
        // a second animator, delayed by displayDuration, scales it back to 0. Both start together,
        // so with the defaults the text grows for 1000 ms, stays until 8000 ms and is gone by 9000
        // ms.
        if (animatorSet == null) {
            ObjectAnimator textScalAnim = ObjectAnimator.ofFloat(binding.contentText, "scaleX", 0f, 1f).setDuration(animDuration);
            textScalAnim.setInterpolator(new OvershootInterpolator());
            ObjectAnimator iconAlphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f).setDuration(animDuration);
            iconAlphaAnim.setInterpolator(new LinearInterpolator());
            ObjectAnimator textAlphaAnim = ObjectAnimator.ofFloat(binding.contentText, "scaleX", 1f, 0f).setDuration(animDuration);
            textAlphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            textAlphaAnim.setStartDelay(displayDuration);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(textScalAnim, textAlphaAnim);
            animatorSet.addListener(new MessageAnimListener(this));
        }

        // Cancelling first restarts the set from the beginning when a new message arrives during
        // the animation.
        animatorSet.cancel();
        animatorSet.start();

        ToastUtils.loadImage(imageView, message.getAvatar(), null, null, true, 0, 0);

    }

}
