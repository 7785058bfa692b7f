/*
 * Gson-mapped bind status with a setter for every field, so an instance can be filled by hand as
 * well as parsed from JSON.
 */
package shared.bw.com.session;

public final class BindInfo {
    @com.google.gson.annotations.SerializedName("qr")
    private String qr;
    /**
     * The JSON key "isBinded" maps to this field; as a boxed Boolean it is null, not false, when
     * the key is absent, so callers that unbox it must check first.
     */
    @com.google.gson.annotations.SerializedName("isBinded")
    private Boolean binded;
    @com.google.gson.annotations.SerializedName("username")
    private String username;
    @com.google.gson.annotations.SerializedName("suffix")
    private String suffix;

    public final String getQr() {
        return qr;
    }

    public final void setBinded(Boolean flag) {
        binded = flag;
    }

    public final void setQr(String s) {
        qr = s;
    }

    public final Boolean getBinded() {
        return binded;
    }

    public final void setUsername(String s) {
        username = s;
    }

    public final String getUsername() {
        return username;
    }

    public final void setSuffix(String s) {
        suffix = s;
    }

    public final String getSuffix() {
        return suffix;
    }

}
