/*
 * A modal tip dialog with a message and OK and cancel image buttons, whose views ButterKnife binds
 * from the tip_dialog_alert layout. Both buttons go through one internal listener that dismisses
 * the dialog and then forwards the click to the listener set by setDialogClickListener. That
 * listener tells the buttons apart by view id. AlertType decides whether the cancel button shows,
 * and an optional key listener swallows the back key.
 */
package shared.bw.com.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import shared.resources.com.ResourceIds;

public class TipDialogBox extends Dialog
{
    @BindView(ResourceIds.ViewIds.tip_dialog_cancel_button)
    ImageButton tipDialogCancelButton;
    @BindView(ResourceIds.ViewIds.tip_dialog_content) TextView tipDialogContent;
    @BindView(ResourceIds.ViewIds.tip_dialog_ok_button)
    ImageButton tipDialogOkButton;

    private String message = "";

    private View.OnClickListener dialogClickListener = null;

    /**
     * Dismissal comes first, so the dialog is already closed when the caller's listener runs.
     */
    private View.OnClickListener okCancelListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            dismiss();
            if (dialogClickListener != null)
            {
                dialogClickListener.onClick(v);
            }
        }
    };


    public enum AlertType
    {
        SingleChoiceAlert, DoubleChoiceAlert
    };

    /**
     * Consumes the first back key event; other keys and repeated back events return false and go
     * on to normal handling.
     */
    protected OnKeyListener  keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                KeyEvent event) {
            //禁用返回按钮
            if (keyCode == KeyEvent.KEYCODE_BACK&&
                    event.getRepeatCount() == 0){
                return true;
            }
            return false;
        }
    };

    /**
     * message and alertType are assigned before setupButtons, which writes the message into the
     * view; the views exist only after setContentView and bind.
     */
    public TipDialogBox(Context context, int theme, AlertType alertType, String message)
    {
        super(context, theme);

        this.alertType = alertType;
        this.message = message;

        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        setContentView(ResourceIds.LayoutIds.tip_dialog_alert);

        ButterKnife.bind(this);

        setupButtons();
    }

    protected void setupButtons()
    {
        setAlertType(alertType);

        if (tipDialogOkButton != null)
        {
            tipDialogOkButton.setOnClickListener(okCancelListener);
        }
        if (tipDialogCancelButton != null)
        {
            tipDialogCancelButton.setOnClickListener(okCancelListener);
        }
    }

    public void setDialogClickListener(View.OnClickListener click)
    {
        dialogClickListener = click;
    }

    public void setContent(String msg)
    {
        if (tipDialogContent != null)
        {
            tipDialogContent.setText(msg);
        }
    }


    private AlertType alertType;


    /**
     * Cancel is hidden for SingleChoiceAlert and shown for DoubleChoiceAlert. Both cases reset the
     * text to the constructor's message, replacing anything set through setContent.
     */
    public void setAlertType(AlertType type)
    {
        alertType = type;
        switch (alertType)
        {

            case SingleChoiceAlert:
                if (tipDialogContent != null)
                {
                    tipDialogContent.setText(message);
                }
                tipDialogCancelButton.setVisibility(View.GONE);
                break;
            case DoubleChoiceAlert:
                if (tipDialogContent != null)
                {
                    tipDialogContent.setText(message);
                }
                tipDialogCancelButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * true removes any key listener so back behaves normally, and false installs keyListener; the
     * constructor installs neither.
     */
    public void setKeyListenerDisabled(boolean val)
    {
        //val为true，则取消了keyListener
        setOnKeyListener(val ? null : keyListener);
    }

    /**
     * Each time the dialog is shown, both buttons are cleared and then set back to their normal
     * images.
     */
    @Override
    public void show()
    {
        super.show();

        if (tipDialogOkButton != null)
        {
            tipDialogOkButton.setImageDrawable(null);
            tipDialogOkButton.setImageResource(ResourceIds.DrawableIds.mobile_ok_normal);
        }
        if (tipDialogCancelButton != null)
        {
            tipDialogCancelButton.setImageDrawable(null);
            tipDialogCancelButton.setImageResource(ResourceIds.DrawableIds.mobile_cancel_normal);
        }
    }
}
