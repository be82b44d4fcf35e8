/*
 * Binds each MapItem in items to a card that shows its title, its background colour and an icon
 * decoded from an asset file. A tap starts MapViewActivity with the item's id in extra "_id". A
 * long press stores the card's adapter position in selectedPosition and lets the press go on to
 * build the context menu, so the menu's choice and that position are read together. context and
 * items must be set before the list is shown.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.L1_2;
import com.velbevan.appp.singapore.MapViewActivity;
import com.velbevan.appp.singapore.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A card per saved map; a tap opens it, a long press offers delete (item 0) and rename (item 1)
 * for the position kept in selectedPosition.
 */
public class MapAdapter extends RecyclerView.Adapter<MapAdapter.Holder> {
    public Context context;
    public ArrayList items;
    public L1_2 database;
    public int selectedPosition;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.map_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // items is a raw ArrayList, so every element must be a MapItem or this cast throws.
        MapItem item = (MapItem) this.items.get(position);
        holder.title.setText(item.title);
        ((CardView) holder.itemView).setCardBackgroundColor(item.color);
        // try-with-resources closes the asset stream. An icon name with no matching asset ends in
        // the catch, and the icon view is then left as it was.
        try (InputStream icon = this.context.getAssets().open(item.mapIcon)) {
            holder.icon.setImageBitmap(BitmapFactory.decodeStream(icon));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(this.context, MapViewActivity.class);
            intent.putExtra("_id", item.id);
            this.context.startActivity(intent);
        });
        holder.itemView.setOnLongClickListener(view -> {
            // The position is read at press time rather than taken from the bind-time argument, so
            // it stays right after items shift. Returning false lets Android go on to open the
            // context menu.
            this.selectedPosition = holder.getAdapterPosition();
            return false;
        });
        // Both entries are in group 0 with ids 0 and 1, and the selection handler tells Delete
        // from Rename by these ids.
        holder.itemView.setOnCreateContextMenuListener((menu, view, info) -> {
            menu.add(0, 0, 0, "Delete");
            menu.add(0, 1, 0, "Rename");
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;

        public Holder(View view) {
            super(view);
            this.title = view.findViewById(R.id.map_title);
            this.icon = view.findViewById(R.id.map_icon);
        }
    }
}
