/*
 * Shows a leaderboard built from the "users" node of Firebase Realtime Database. onCreateView
 * starts a one-time read and then sets up the RecyclerView with a vertical list layout. When the
 * read returns, each child becomes a UserModel and a new LeaderboardAdapter over that list is
 * attached. The data is read once per view creation, so later database changes appear only when
 * the view is built again.
 */
package com.obtanex.glo_talk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.adapter.LeaderboardAdapter;
import com.obtanex.glo_talk.model.UserModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class LeaderboardFragment extends Fragment {

    private RecyclerView rvLeaderboard;
    private DatabaseReference reference;
    private LeaderboardAdapter leaderboardAdapter;
    private ArrayList<UserModel> listUser;

    public LeaderboardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        // The callback below uses rvLeaderboard, which is assigned just after this call.
        getListUser();

        rvLeaderboard = view.findViewById(R.id.rv_leaderboard);
        rvLeaderboard.setLayoutManager(new LinearLayoutManager(view.getContext()));

        return view;
    }

    public void getListUser() {
        listUser = new ArrayList<>();

        FirebaseDatabase.getInstance().getReference("users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Emptied first so the list holds only this snapshot's users.
                listUser.clear();
                if (snapshot.exists()) {
                    // Children are added in the order the snapshot yields them, with no sorting
                    // here, and the adapter ranks the rows by that order.
                    for (DataSnapshot data : snapshot.getChildren()) {
                        UserModel item = data.getValue(UserModel.class);
                        listUser.add(item);
                    }

                    // If "users" has no data, no adapter is set and the list stays blank.
                    leaderboardAdapter = new LeaderboardAdapter(listUser);
                    rvLeaderboard.setAdapter(leaderboardAdapter);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The toast takes its context from the RecyclerView, because the callback has no
                // context of its own.
                Toast.makeText(rvLeaderboard.getContext(), "Sorry, there's trouble: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
