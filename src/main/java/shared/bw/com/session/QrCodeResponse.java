package shared.bw.com.session;

public final class QrCodeResponse {
    @com.a.a.a.c(a = "code")
    private Integer code;
    @com.a.a.a.c(a = "image")
    private String qrImage;
    @com.a.a.a.c(a = "token")
    private String token;

    /**
     * code may be null; check it before unboxing into an int.
     */
    public final Integer getCode()
    {
        return code;
    }

    public final String getQrImage()
    {
        return qrImage;
    }

    public final String getToken()
    {
        return token;
    }
}
