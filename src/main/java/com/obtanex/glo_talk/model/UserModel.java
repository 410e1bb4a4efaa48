/*
 * Holds one user's profile values. Only the full name, star count and points can be read back,
 * which is what a leaderboard row shows.
 */
package com.obtanex.glo_talk.model;

/**
 * A user's profile as stored at users/&lt;uid&gt; and listed on the leaderboard.
 */
public class UserModel {

    private String email;
    private String username;
    private String fullName;
    private String birthdate;
    private String phone;
    /**
     * A newly registered user has 0 stars and 0 points, as RegistrationTest checks.
     */
    private int star;
    private int poin;

    public UserModel(String email, String username, String fullName, String birthdate, String phone, int star, int poin) {
        this.email = email;
        this.username = username;
        this.fullName = fullName;
        this.birthdate = birthdate;
        this.phone = phone;
        this.star = star;
        this.poin = poin;
    }

    public String getFullName() {
        return fullName;
    }

    public int getStar() {
        return star;
    }

    public int getPoin() {
        return poin;
    }
}
