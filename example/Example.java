import zenravex.ZenraVex;

/**
 * @public
 * Prints each password given on the command line, its encoded
 * and utf8 encoded forms, and the decode of each.
 */
public class Example
{
    public static void main(String[] v_str_args)
    {
        // With no arguments nothing is printed.
        for (String str_password : v_str_args)
        {
            String str_encoded = ZenraVex.encode(str_password);
            String str_encoded_utf8 = ZenraVex.nm_crypt_encode_utf8(str_password);
            System.out.println("password: " + str_password);
            System.out.println("encode:   " + str_encoded + " -> decode: " + ZenraVex.decode(str_encoded));
            // The utf8 form goes through the same decode as the plain form.
            System.out.println("utf8:     " + str_encoded_utf8 + " -> decode: " + ZenraVex.decode(str_encoded_utf8));
        }
    }
}
