/*
 * Represents the signed-in user, built from a login response: loadJson keeps the access and
 * refresh tokens, decodes the access token with JwtHelper and copies its claims into fields.
 * getJson writes the fields back out under the same keys, so its output can be fed to loadJson
 * again, which decodes the stored token once more. The claims object is kept in mDecodedToken and
 * is reused by any later loadJson call whose input has no access_token.
 */
package com.norrifen.machinestalkfms.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.norrifen.machinestalkfms.entities.BaseEntity;
import com.norrifen.machinestalkfms.helper.JwtHelper;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.orhanobut.logger.Logger;

public class User extends BaseEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("subName")
    private String subName;

    @SerializedName("departments")
    private String departments;

    @SerializedName("iss")
    private String iss;

    @SerializedName("aud")
    private String aud;

    @SerializedName("exp")
    private int exp;

    @SerializedName("customerId")
    private int customerId;

    @SerializedName("nbf")
    private int nbf;

    @SerializedName("givenName")
    private String givenName;

    @SerializedName("mPhoneNumber")
    private String mPhoneNumber;

    @SerializedName("mAccessToken")
    private String mAccessToken;

    @SerializedName("mDecodedToken")
    private JsonObject mDecodedToken;

    @SerializedName("email")
    private String email;

    /**
     * Set only by loadJson from the response's refresh_token; there is no setter.
     */
    private String refreshToken;

    private String uniqueName;

    public User() {
    }

    /**
     * Returns early on a null element. When the input has access_token, both tokens are replaced
     * and the token is decoded. Without it, the claims come from the mDecodedToken already held,
     * set by setDecodedToken or an earlier load, so one must exist before the call. Apart from the
     * tokens, id is the only field read from the input itself; every other field comes from the
     * claims.
     */
    @Override
    public void loadJson(JsonElement element) {
        if (JsonUtility.isJsonElementNull(element))
            return;

        JsonObject jsonObject = element.getAsJsonObject();
        if (jsonObject.has("access_token")) {
            mAccessToken = JsonUtility.getString(jsonObject, "access_token");
            refreshToken = JsonUtility.getString(jsonObject, "refresh_token");

            // A token that fails to decode is logged, and mDecodedToken then keeps any value set
            // earlier; with none, the claims cannot be read and the error is thrown on.
            try {
                JwtHelper jwt = new JwtHelper(mAccessToken);
                mDecodedToken = jwt.getJson().getAsJsonObject();
            } catch (Exception e) {
                Logger.i("error when decode user json" + e.getMessage());
                if (mDecodedToken == null) {
                    throw new IllegalArgumentException("access token cannot be decoded", e);
                }
            }
        }
        Logger.i("user json received");
        Logger.i("user json mDecodedToken " + mDecodedToken.toString());
        id = JsonUtility.getString(jsonObject, "id");
        // name and uniqueName both come from the unique_name claim, so they start out equal and
        // differ only after setUniqueName.
        name = JsonUtility.getString(mDecodedToken, "unique_name");
        givenName = JsonUtility.getString(mDecodedToken, "given_name");
        subName = JsonUtility.getString(mDecodedToken, "sub");
        uniqueName = JsonUtility.getString(mDecodedToken, "unique_name");
        email = JsonUtility.getString(mDecodedToken, "email");
        departments = JsonUtility.getString(mDecodedToken, "departments");
        customerId = JsonUtility.getInt(mDecodedToken, "customerId");
        iss = JsonUtility.getString(mDecodedToken, "iss");
        aud = JsonUtility.getString(mDecodedToken, "aud");
        exp = JsonUtility.getInt(mDecodedToken, "exp");
        nbf = JsonUtility.getInt(mDecodedToken, "nbf");
    }

    /**
     * Builds JSON that loadJson accepts, with the tokens under access_token and refresh_token and
     * the claims under their claim names. unique_name is added twice and JsonObject keeps the
     * later value, so uniqueName replaces name in the output. loadJson does not read the claim
     * values written here, because it takes them from the decoded access_token. departments is not
     * written either and comes back from the token when the output is loaded again.
     */
    public String getJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("unique_name", name);
        jsonObject.addProperty("access_token", mAccessToken);
        jsonObject.addProperty("refresh_token", refreshToken);
        jsonObject.addProperty("given_name", givenName);
        jsonObject.addProperty("unique_name", uniqueName);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("iss", iss);
        jsonObject.addProperty("aud", aud);
        jsonObject.addProperty("customerId", customerId);
        jsonObject.addProperty("exp", exp);
        jsonObject.addProperty("nbf", nbf);
        jsonObject.addProperty("sub", subName);
        return jsonObject.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Replacing the token does not decode it again; mDecodedToken and the claim fields keep their
     * values until setDecodedToken or loadJson is called.
     */
    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public JsonObject getDecodedToken() {
        return mDecodedToken;
    }

    /**
     * Sets the claims object that loadJson reads when its input has no access_token.
     */
    public void setDecodedToken(JsonObject decodedToken) {
        mDecodedToken = decodedToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDepartments() {
        return departments;
    }

    public void setDepartments(String departments) {
        this.departments = departments;
    }

    public String getIss() {
        return iss;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public String getAud() {
        return aud;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getNbf() {
        return nbf;
    }

    public void setNbf(int nbf) {
        this.nbf = nbf;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", departments='" + departments + '\'' +
                ", iss='" + iss + '\'' +
                ", aud='" + aud + '\'' +
                ", exp=" + exp +
                ", customerId=" + customerId +
                ", nbf=" + nbf +
                ", givenName='" + givenName + '\'' +
                ", mPhoneNumber='" + mPhoneNumber + '\'' +
                ", mAccessToken='" + mAccessToken + '\'' +
                ", mDecodedToken=" + mDecodedToken +
                ", email='" + email + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", uniqueName='" + uniqueName + '\'' +
                '}';
    }
}
