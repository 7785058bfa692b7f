/*
 * Fills the username spinner with bound accounts, showing each username without its last segment.
 * Each dropdown row gets a selected or normal background by comparing the full username with
 * selectedUsername. The "add new user" entry shows an add control, and every other row shows a
 * delete control. Delete opens a two-choice confirmation dialog. Only its OK button passes the
 * full username to loginActivity.submitPattern. loginActivity must therefore be set before any
 * delete is confirmed.
 */
package com.bw.allbet.phone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.activities.N1LoginActivity;

import java.util.List;

import shared.app.com.utils.AppUtils;
import shared.bw.com.session.BindInfo;
import shared.bw.com.widgets.TipDialogBox;

public class UsernameAdapter extends ArrayAdapter<BindInfo>
{
    private Context context;
    public N1LoginActivity loginActivity;
    /**
     * The caller sets this. It is compared with the full username, not the stripped one that is
     * displayed.
     */
    public String selectedUsername = "";

    public UsernameAdapter(Context context, int resource, List<BindInfo> objects)
    {
        super(context, resource, objects);
        this.context = context;
    }



    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent)
    {
        RelativeLayout view = (RelativeLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.widget_username_spinner_dropdown_item,null);
        TextView username = (TextView)view.findViewById(R.id.pattern_username_text);
        ImageView usernameBackground = (ImageView)view.findViewById(R.id.layout_username_spinner);
        RelativeLayout addUsernameLayout = (RelativeLayout)view.findViewById(R.id.layout_add_username);
        RelativeLayout deleteUsernameLayout = (RelativeLayout)view.findViewById(R.id.layout_delete_username);

        // The row text drops the last segment, while selection and deletion below use the full
        // username.
        username.setText(AppUtils.stripLastSegment(getItem(position).getUsername()));
        // Captured as final so the click listeners below can use this row's username.
        final String username_ = getItem(position).getUsername();
        if(username_!=null&&username_.equals(selectedUsername))
        {
            usernameBackground.setBackgroundResource(R.drawable.select_pattern_name_line_background_selected);
        }
        else
        {
            usernameBackground.setBackgroundResource(R.drawable.select_pattern_name_line_background_normal);
        }
        // The "add new user" entry shows the add control instead of the delete one
        if(username.getText().toString().equals(context.getString(R.string.binding_add_new_user)))
        {
            addUsernameLayout.setVisibility(View.VISIBLE);
            deleteUsernameLayout.setVisibility(View.GONE);
        }
        else
        {
            addUsernameLayout.setVisibility(View.GONE);
            deleteUsernameLayout.setVisibility(View.VISIBLE);
        }
        deleteUsernameLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.showDialog(context.getString(R.string.binding_confirm_remove_user), TipDialogBox.AlertType.DoubleChoiceAlert, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Any button other than OK just lets the dialog close without acting.
                        switch (v.getId())
                        {
                            case R.id.tip_dialog_ok_button:
                                loginActivity.submitPattern(username_);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // The base adapter builds the closed view. It is restyled only if it is a TextView.
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView)
        {
            TextView textView = (TextView) view;
            textView.setText(AppUtils.stripLastSegment(getItem(position).getUsername()));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mobile_login_user_name_icon, 0, 0, 0);
            // dp values become pixels by multiplying by the screen density and rounding. At
            // density 2.0, 5dp gives 10px.
            textView.setCompoundDrawablePadding(Math.round(5*context.getResources().getDisplayMetrics().density));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // 10dp of padding on both sides and none at the top or bottom. At density 1.5 that is
            // 15px.
            textView.setPadding(Math.round(10*context.getResources().getDisplayMetrics().density),0,Math.round(10*context.getResources().getDisplayMetrics().density),0);
        }
        return view;
    }
}
