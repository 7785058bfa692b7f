package shared.bw.com.session;

public final class SessionResponse {
    @com.google.gson.annotations.SerializedName("code")
    private Integer code;
    @com.google.gson.annotations.SerializedName("sessionId")
    private String sessionId;
    @com.google.gson.annotations.SerializedName("token")
    private String token;

    /**
     * code is boxed and may be null; check it before comparing as an int.
     */
    public final Integer getCode()
    {
        return code;
    }

    public final String getSessionId()
    {
        return sessionId;
    }

    public final String getToken()
    {
        return token;
    }
}
