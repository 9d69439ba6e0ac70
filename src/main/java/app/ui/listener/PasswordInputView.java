/*
 * A custom view for entering a six-character code. A hidden-cursor EditText receives the typing,
 * and a row of TextViews in ll_input_code shows one character per box. An RxBinding text-change
 * stream keeps the boxes in step with the input and reports the full code once six characters are
 * present. setCodeBtnOnClickListener must be called before the sixth character arrives, because
 * completion calls the listener directly.
 */
package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.welviren.dating.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 输入验证码界面
 */

public class PasswordInputView extends RelativeLayout {

    public EditText input;
    public String lastText;
    public CompositeDisposable disposables;

    public PasswordInputView(Context context, CompositeDisposable disposables) {
        super(context);
        // The caller owns this container, and disposing it ends the text subscription.
        this.disposables = disposables;

        setupInput();
    }

    public void setupInput() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.password_input, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_input_code);
        input = view.findViewById(R.id.et_input);

        // 光标不显示
        input.setCursorVisible(false);

        Disposable sub = com.jakewharton.rxbinding3.widget.RxTextView.textChanges(input).debounce(500L, TimeUnit.MICROSECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(charSequence -> charSequence.toString()).subscribe(s -> {
            // When the text gets shorter, only the box at the new length is cleared and reset to
            // the grey underline, so going from 4 characters to 3 resets box index 3. Otherwise,
            // every box up to the current length is refilled with its character and given the
            // black underline.
            if ((CommonUtils.hasContent(lastText)) && lastText.length() > input.getText().length()) {
                TextView editText = (TextView) linearLayout.getChildAt(input.getText().length());
                editText.setText("");
                editText.setBackgroundResource(R.drawable.white_stroke_bottom_gray);
            } else {
                for (int i = 0; i < input.getText().length(); i++) {
                    TextView editText = (TextView) linearLayout.getChildAt(i);
                    editText.setText(input.getText().toString().substring(i, i + 1));
                    editText.setBackgroundResource(R.drawable.white_stroke_bottom_black);
                }
            }
            // lastText is kept so the next change can tell a deletion from an addition.
            lastText = input.getText().toString();
            if (input.getText().length() == 6) {
                codeListener.onCodeComplete(input.getText().toString());
            }
        });
        disposables.add(sub);
        addView(view);
    }

    public OnCodeCompleteListener codeListener;

    public void setCodeBtnOnClickListener(OnCodeCompleteListener codeBtnOnClickListener) {
        this.codeListener = codeBtnOnClickListener;
    }

    public interface OnCodeCompleteListener {
        void onCodeComplete(String s);
    }
}
