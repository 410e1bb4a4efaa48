/*
 * Feeds the main menu slider, turning each MenuModel into a card with its image, title and
 * description. onCreateViewHolder inflates the card layout and the holder caches its views.
 * onBindViewHolder copies the model into those views through setData and attaches a click
 * listener. Tapping a card shows a short toast with that card's title, using the context given to
 * the constructor.
 */
package com.obtanex.glo_talk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.model.MenuModel;

import java.util.List;

public class MenuSliderAdapter extends RecyclerView.Adapter<MenuSliderAdapter.SliderViewHolder> {

    /**
     * Used only for the click toast; card views are inflated from the parent's own context
     * instead.
     */
    Context context;
    private List<MenuModel> menuModelList;

    public MenuSliderAdapter(Context context, List<MenuModel> menuModelList) {
        this.context = context;
        this.menuModelList = menuModelList;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menuslider, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, final int position) {
        holder.setData(menuModelList.get(position));
        // Each bind replaces the previous listener, so a recycled card does not keep the click
        // action of the item it showed before.
        holder.menuCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(
                        context,
                        menuModelList.get(position).getMenuTitle(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {

        private ImageView menuImage;
        private TextView menuTitle, menuDesc;
        private CardView menuCardview;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            menuCardview = itemView.findViewById(R.id.menu_cardview);
            menuImage = itemView.findViewById(R.id.menu_image);
            menuTitle = itemView.findViewById(R.id.menu_title);
            menuDesc = itemView.findViewById(R.id.menu_desc);
        }

        void setData(MenuModel sliderItem) {
            // The id must name a drawable resource, like the R.drawable values the main menu
            // passes in.
            menuImage.setImageResource(sliderItem.getImageId());
            menuTitle.setText(sliderItem.getMenuTitle());
            menuDesc.setText(sliderItem.getMenuDesc());
        }
    }
}
