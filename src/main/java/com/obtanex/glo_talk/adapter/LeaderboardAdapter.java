/*
 * Binds a list of users into leaderboard rows, each showing a rank, full name, star count and
 * points. The holder looks up the four text views once, when a row is inflated, and
 * onBindViewHolder fills them for each position.
 */
package com.obtanex.glo_talk.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.model.UserModel;

import java.util.ArrayList;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.CardViewViewHolder> {

    static class CardViewViewHolder extends RecyclerView.ViewHolder {

        TextView number;
        TextView fullName;
        TextView star;
        TextView poin;

        CardViewViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            fullName = itemView.findViewById(R.id.full_name);
            star = itemView.findViewById(R.id.tv_star);
            poin = itemView.findViewById(R.id.points);
        }
    }

    /**
     * Kept as passed in, so rows follow that list's order and size at bind time.
     */
    private ArrayList<UserModel> listUser;

    public LeaderboardAdapter(ArrayList<UserModel> list) {
        this.listUser = list;
    }

    @NonNull
    @Override
    public CardViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard, parent, false);
        return new CardViewViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CardViewViewHolder holder, int position) {
        UserModel item = listUser.get(position);
        // The rank comes from the position, not from the user, so the row at position 0 shows "1"
        // and the list's order decides every rank.
        holder.number.setText(String.valueOf(position + 1));
        holder.fullName.setText(item.getFullName());
        holder.star.setText(String.valueOf(item.getStar()));
        // Points get a fixed " Poin" suffix, so 120 becomes "120 Poin"; the lint warning about
        // concatenated text is suppressed above.
        holder.poin.setText(item.getPoin() + " Poin");
    }

    @Override
    public int getItemCount() {
        return listUser.size();
    }
}
