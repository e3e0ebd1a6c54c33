/*
 * Adapts a list of ListItem entries to rows of item_create_list, each showing an icon and a title.
 * Tapping a row's container passes the item's title, not its position, to the CreateTypeListener
 * given at construction, so the listener must match on text.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.list.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.create.list.CreateTypeListener;
import com.tortetor.qrcode.smartqrcode.ui.create.list.model.ListItem;

import java.util.List;

public class ListCreateAdapter extends RecyclerView.Adapter<ListCreateAdapter.ListCreateHolder> {

    /**
     * Held as passed in; its size is the row count.
     */
    private List<ListItem> items;
    private CreateTypeListener listener;

    public ListCreateAdapter(List<ListItem> items, CreateTypeListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ListCreateHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The final item is captured by the click lambda below, so a tap reports the title bound
        // here. Rebinding the holder installs a new listener.
        final ListItem item = items.get(position);
        holder.ivCreate.setImageResource(item.iconRes);
        holder.tvTitleCreate.setText(item.title);

        holder.viewGroupItemCreate.setOnClickListener(view -> listener.onTypeSelected(item.title));
        // Returning false leaves the touch unconsumed, so normal click handling still fires.
        holder.viewGroupItemCreate.setOnTouchListener((view, motionEvent) -> false);
    }

    @Override
    public ListCreateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_list, parent, false);
        return new ListCreateHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its constructor
     * binds the three row views.
     */
    class ListCreateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_group_item_create)
        ViewGroup viewGroupItemCreate;

        @BindView(R.id.tv_title_item_create)
        TextView tvTitleCreate;

        @BindView(R.id.iv_item_create)
        ImageView ivCreate;

        ListCreateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
