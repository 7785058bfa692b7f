package shared.bw.com.session;

public final class AuthResponse {
    @com.a.a.a.c(a = "code")
    private Integer code;
    @com.a.a.a.c(a = "token")
    private String token;

    /**
     * code is a boxed Integer and may be null; unboxing it into an int throws.
     */
    public final Integer getCode()
    {
        return code;
    }

    public final String getToken()
    {
        return token;
    }
}
