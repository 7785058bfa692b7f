/*
 * Adapts table limits for a spinner. The closed view reuses the base text layout and shows just
 * the label. Each dropdown row is inflated fresh, with the label, star children made visible up to
 * the star level, and a selected background when its label equals selectedName.
 */
package com.bw.allbet.phone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bp.allbet.phone.R;

import shared.bw.com.gamedata.TableLimit;

import java.util.List;

public class ServerLineSpinnerAdapter extends ArrayAdapter<TableLimit>
{
    /**
     * The caller sets this. It is compared against each label to choose which dropdown row looks
     * selected.
     */
    public String selectedName = "";

    public ServerLineSpinnerAdapter(Context context, int resource, List<TableLimit> objects)
    {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // The dropdown ignores convertView and inflates a new row on every call.
        RelativeLayout view = (RelativeLayout)LayoutInflater.from(getContext())
                                                            .inflate(R.layout.widget_login_spinner_dropdown_item,null);
        LinearLayout starLayout = (LinearLayout)view.findViewById(R.id.login_spinner_star_layout);
        ImageView serverLineImageView = (ImageView)view.findViewById(R.id.image_server_line_spinner);
        TextView serverLineNameTextView = (TextView)view.findViewById(R.id.login_server_line_name_text);

        serverLineNameTextView.setText(getItem(position).getLabel());
        // The star layout needs at least starLevel children, because child i is shown for each i
        // below the level. Level 2, for example, shows children 0 and 1.
        for (int i=0;i<getItem(position).getStarLevel();i++)
        {
            ImageView s = new ImageView(getContext());
            s.setImageResource(R.drawable.star_select_login_line);
            starLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
        String itemName = getItem(position).getLabel();
        // A null label never counts as selected.
        if(itemName!=null&&itemName.equals(selectedName))
        {
            serverLineImageView.setBackgroundResource(R.drawable.select_pattern_name_line_background_selected);
        }
        else
        {
            serverLineImageView.setBackgroundResource(R.drawable.select_pattern_name_line_background_normal);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The base adapter inflates the constructor's resource. If the result is a TextView, its
        // text is replaced by the label.
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView)
        {
            TextView textView = (TextView) view;
            textView.setText(getItem(position).getLabel());
        }
        return view;
    }
}
