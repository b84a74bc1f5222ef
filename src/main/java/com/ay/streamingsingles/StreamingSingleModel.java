/*
 * Gson fills this holder by field name from the server's JSON. There are only getters, so values
 * come from deserialization alone, and any key missing from an answer leaves its field null.
 */
package com.ay.streamingsingles;

import com.google.gson.annotations.SerializedName;

/**
 * One record of the server's JSON answers: the login result (id, queryStatus, gender, isVerified)
 * and the profile fields that MainAdapter shows.
 */
public class StreamingSingleModel {
    private String id;
    private String queryStatus;
    private String gender;
    private String isVerified;
    /**
     * The JSON key is capitalised "Name". Every other field matches its key exactly as spelled,
     * because no naming policy is set on the GsonConverterFactory.
     */
    @SerializedName("Name")
    private String name;
    private String number;
    private String consultingFee;
    private String bio;
    private String location;
    private String availability;

    public String getId() {
        return id;
    }

    public String getQueryStatus() {
        return queryStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getConsultingFee() {
        return consultingFee;
    }

    public String getBio() {
        return bio;
    }

    public String getLocation() {
        return location;
    }

    public String getAvailability() {
        return availability;
    }
}
