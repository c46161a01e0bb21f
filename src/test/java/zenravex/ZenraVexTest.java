package zenravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ZenraVexTest {

/**
 * @public
 * Encoded passwords come back from decode and keep their stored form.
 */
@Test
public void test_encode_decode()
{
    // A fixed string pins the stored form, so changes to encode fail here.
    assertEquals("HkSsP2WyIKAoB7N/XkPBTHRTZ5HLFUriEUIt", ZenraVex.encode("secret123"));
    assertEquals("secret123", ZenraVex.decode("HkSsP2WyIKAoB7N/XkPBTHRTZ5HLFUriEUIt"));
    //< Shorter than the 'enc_nm_enc_v1' prefix
    assertEquals("abc", ZenraVex.decode(ZenraVex.encode("abc")));
    // Empty input stays empty both ways.
    assertEquals("", ZenraVex.encode(""));
    assertEquals("", ZenraVex.decode(""));
}

/**
 * @public
 * The utf8 form carries the prefix and decodes whatever the platform charset.
 */
@Test
public void test_encode_utf8()
{
    // The euro sign needs multibyte utf8, testing charset independence.
    String str_encoded = ZenraVex.nm_crypt_encode_utf8("€uro");
    assertTrue(str_encoded.startsWith("enc_nm_enc_v1"));
    assertEquals("€uro", ZenraVex.decode(str_encoded));
    assertEquals("", ZenraVex.nm_crypt_encode_utf8(""));
}

}
