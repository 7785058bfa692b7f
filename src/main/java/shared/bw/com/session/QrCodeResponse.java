/*
 * Gson-mapped reply to a QR code request, read-only after parsing; fields missing from the JSON
 * stay null.
 */
package shared.bw.com.session;

public final class QrCodeResponse {
    @com.google.gson.annotations.SerializedName("code")
    private Integer code;
    /**
     * Filled from the JSON key "image", not "qrImage".
     */
    @com.google.gson.annotations.SerializedName("image")
    private String qrImage;
    @com.google.gson.annotations.SerializedName("token")
    private String token;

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
