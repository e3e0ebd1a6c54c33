/*
 * Shows a list of DetailPair key/value rows in a RecyclerView. Each row inflates the content
 * layout, its holder binds the title and content TextViews through ButterKnife, and
 * onBindViewHolder fills them from the pair at that position. The list is stored, not copied, so
 * later changes to it appear only after the adapter is notified.
 */
package com.tortetor.qrcode.smartqrcode.ui.details.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.details.model.DetailPair;

import java.util.List;

public class QREntityDetailsAdapter extends RecyclerView.Adapter<QREntityDetailsAdapter.MyViewHolder> {

    private Context context;
    private List<DetailPair> items;

    public QREntityDetailsAdapter(Context context, List<DetailPair> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Passing false for attachToRoot gives the row the parent's layout params while leaving it
        // to the RecyclerView to attach the row.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_content_qr_entity, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        DetailPair item = items.get(i);
        // The key is set as plain text, unlike the value below.
        myViewHolder.tvTitle.setText(item.key);
        // The value is parsed as HTML, so markup is rendered and entities such as &amp; are
        // decoded instead of shown literally.
        myViewHolder.tvContent.setText(Html.fromHtml(item.value));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_content)
        TextView tvContent;

        MyViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle and tvContent from itemView once per holder, so onBindViewHolder only
            // has to set text.
            ButterKnife.bind(this, itemView);
        }
    }
}
