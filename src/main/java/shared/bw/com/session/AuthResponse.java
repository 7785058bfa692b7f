/*
 * Gson-mapped reply carrying the JSON "code" and "token" fields; either stays null when absent
 * from the payload.
 */
package shared.bw.com.session;

public final class AuthResponse {
    @com.google.gson.annotations.SerializedName("code")
    private Integer code;
    @com.google.gson.annotations.SerializedName("token")
    private String token;

    public final Integer getCode()
    {
        return code;
    }

    public final String getToken()
    {
        return token;
    }
}
