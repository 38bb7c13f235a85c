/*
 * Shows a message dialog that taps outside cannot dismiss, with a confirm button that can be
 * hidden, built from the layout realname_layout303 and the button id realname_swith_login, both
 * found by name at runtime. The caller sets the message and listener before showing it; onCreate
 * then binds the views, fills in the text, sets button visibility from the type, and attaches the
 * click handler. A type of btn_no hides the button.
 */
package com.zenvodor.realnamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvodor.realnamesdk.utils.RhelperUtil;

public class RealNameView303 extends Dialog {
    private TextView messageTv;
    private String messageStr;
    private Button yes;
    private onYesOnclickListener yesOnclickListener;
    private Context contexts;
    private String butType;

    public RealNameView303(Context context, String type) {
        // If the Translucent_NoTitle style is not found the lookup yields 0 and the default dialog
        // theme is used.
        super(context, context.getResources().getIdentifier("Translucent_NoTitle", "style", context.getPackageName()));
        contexts = context;
        butType = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(RhelperUtil.getLayoutResIDByName(contexts, "realname_layout303"));
        setCanceledOnTouchOutside(false);
        // Binding comes first because initData and initEvent dereference the bound views.
        initView();
        initData();
        initEvent();
    }

    /**
     * Applied only during onCreate, so a message set after the first show does not appear; type
     * must not be null.
     */
    private void initData() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (butType.equals("btn_no")) {
            yes.setVisibility(View.GONE);
        } else {
            yes.setVisibility(View.VISIBLE);
        }
    }

    private void
    initView() {
        yes = findViewById(RhelperUtil.getIdResIDByName(contexts, "realname_swith_login"));
        messageTv = findViewById(RhelperUtil.getIdResIDByName(contexts, "messageTv"));
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every click, so a listener set after showing still takes effect.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }


    public void setMessage(String message) {
        this.messageStr = message;

    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }


    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }
}
