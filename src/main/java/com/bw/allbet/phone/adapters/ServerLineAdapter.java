/*
 * Builds list rows for table limits, each with the limit's label and up to five star images. A
 * ViewHolder is stored as the tag on each recycled row, and the star shown at index i stays
 * visible only while the item's star level is above i.
 */
package com.bw.allbet.phone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.allbet.phone.R;

import shared.bw.com.gamedata.TableLimit;

import java.util.List;

public class ServerLineAdapter extends ArrayAdapter<TableLimit>
{
    private LayoutInflater inflater;
    private int layoutId;

    /**
     * Stars in display order; index i matches the loop counter in getView.
     */
    int[] starIds = {R.id.login_star_01,
                     R.id.login_star_02,
                     R.id.login_star_03,
                     R.id.login_star_04,
                     R.id.login_star_05};

    public ServerLineAdapter(Context context, int resource, List<TableLimit> objects)
    {
        super(context,resource,objects);
        layoutId = resource;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(int position,View convertView, ViewGroup parent)
    {
        // A new row gets a fresh holder in its tag, while a recycled row reuses the holder it
        // already has.
        ViewHolder viewHolder = null;
        if(convertView==null)
        {
            convertView = inflater.inflate(layoutId,null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The views are looked up again on every call, so the holder only keeps the latest
        // references.
        viewHolder.nameText = (TextView)convertView.findViewById(R.id.login_server_line_name_text);
        viewHolder.nameText.setText(getItem(position).getLabel());
        // Show one star per level, hide the rest
        for(int i =0;i<5;i++)
        {
            viewHolder.starViews[i] = (ImageView)convertView.findViewById(starIds[i]);
            // For example, level 3 shows stars 0 to 2 and hides 3 and 4. Level 0 hides all five,
            // and any level above 5 shows all five.
            if(getItem(position).getStarLevel()>i)
            {
                viewHolder.starViews[i].setVisibility(View.VISIBLE);
            }
            else
            {
                // INVISIBLE rather than GONE keeps the space each hidden star takes up, so labels
                // and stars line up across rows.
                viewHolder.starViews[i].setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    static class ViewHolder
    {
        TextView nameText;
        ImageView[] starViews = new ImageView[5];
    }
}
