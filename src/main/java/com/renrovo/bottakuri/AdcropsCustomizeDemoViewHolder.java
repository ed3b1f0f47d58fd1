/*
 * Plain container of public TextView and ImageView references with no behaviour of its own;
 * callers fill and read the fields.
 */
package com.renrovo.bottakuri;

import android.widget.ImageView;
import android.widget.TextView;

public final class AdcropsCustomizeDemoViewHolder {

    public TextView appName;
    public TextView description;
    public TextView price;
    public ImageView arrowUpIcon;
    public ImageView arrowDownIcon;
    public ImageView appIcon;
    public ImageView imageView;

}
