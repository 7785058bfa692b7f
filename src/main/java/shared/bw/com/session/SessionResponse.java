package shared.bw.com.session;

public final class SessionResponse {
    @com.a.a.a.c(a = "code")
    private Integer code;
    @com.a.a.a.c(a = "sessionId")
    private String sessionId;
    @com.a.a.a.c(a = "token")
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
