package zenravex;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class ZenraVex {

/**
 * @private
 * Name convert routine: 10 base decimal to 64 base b64 char.
 * @param v_int_decimal b10 Integer.
 * @return str_base64:  b64 Char.
 */
private static char nm_crypt_conv_10to64(int v_int_decimal)
{
    char str_base64;
    switch ( v_int_decimal )
    {
        case 0 : str_base64 = 'A'; break;  //< Line 01
        case 1 : str_base64 = 'B'; break;
        case 2 : str_base64 = 'C'; break;
        case 3 : str_base64 = 'D'; break;
        case 4 : str_base64 = 'E'; break;
        case 5 : str_base64 = 'F'; break;
        case 6 : str_base64 = 'G'; break;
        case 7 : str_base64 = 'H'; break;
        case 8 : str_base64 = 'I'; break;
        case 9 : str_base64 = 'J'; break;
        
        case 10 : str_base64 = 'K'; break;  //< Line 02
        case 11 : str_base64 = 'L'; break;
        case 12 : str_base64 = 'M'; break;
        case 13 : str_base64 = 'N'; break;
        case 14 : str_base64 = 'O'; break;
        case 15 : str_base64 = 'P'; break;
        case 16 : str_base64 = 'Q'; break;
        case 17 : str_base64 = 'R'; break;
        case 18 : str_base64 = 'S'; break;
        case 19 : str_base64 = 'T'; break;
        
        case 20 : str_base64 = 'U'; break;  //< Line 03
        case 21 : str_base64 = 'V'; break;
        case 22 : str_base64 = 'W'; break;
        case 23 : str_base64 = 'X'; break;
        case 24 : str_base64 = 'Y'; break;
        case 25 : str_base64 = 'Z'; break;
        case 26 : str_base64 = 'a'; break;
        case 27 : str_base64 = 'b'; break;
        case 28 : str_base64 = 'c'; break;
        case 29 : str_base64 = 'd'; break;

        case 30 : str_base64 = 'e'; break;  //< Line 04
        case 31 : str_base64 = 'f'; break;
        case 32 : str_base64 = 'g'; break;
        case 33 : str_base64 = 'h'; break;
        case 34 : str_base64 = 'i'; break;
        case 35 : str_base64 = 'j'; break;
        case 36 : str_base64 = 'k'; break;
        case 37 : str_base64 = 'l'; break;
        case 38 : str_base64 = 'm'; break;
        case 39 : str_base64 = 'n'; break;

        case 40 : str_base64 = 'o'; break;  //< Line 05
        case 41 : str_base64 = 'p'; break;
        case 42 : str_base64 = 'q'; break;
        case 43 : str_base64 = 'r'; break;
        case 44 : str_base64 = 's'; break;
        case 45 : str_base64 = 't'; break;
        case 46 : str_base64 = 'u'; break;
        case 47 : str_base64 = 'v'; break;
        case 48 : str_base64 = 'w'; break;
        case 49 : str_base64 = 'x'; break;

        case 50 : str_base64 = 'y'; break;  //< Line 06
        case 51 : str_base64 = 'z'; break;
        case 52 : str_base64 = '0'; break;
        case 53 : str_base64 = '1'; break;
        case 54 : str_base64 = '2'; break;
        case 55 : str_base64 = '3'; break;
        case 56 : str_base64 = '4'; break;
        case 57 : str_base64 = '5'; break;
        case 58 : str_base64 = '6'; break;
        case 59 : str_base64 = '7'; break;

        case 60 : str_base64 = '8'; break;  //< Line 07
        case 61 : str_base64 = '9'; break;
        case 62 : str_base64 = '+'; break;
        case 63 : str_base64 = '/'; break;
        // nm_crypt_xor_encode never produces 64, since its largest index is 15*4+3 = 63.
        case 64 : str_base64 = '='; break;
        // Values outside 0..64 do not throw; they quietly become 'a'.
        default : str_base64 = 'a'; break;  //< In case of error we convert it to an 'a'
    }
    return str_base64;
}

/**
 * @private
 * Name convert routine: 64 base b64 char to 10 base decimal.
 * @param str_base64 b64 Char.
 * @return int_decimal: b10 Integer.
 */
private static int nm_crypt_conv_64to10(char str_base64)
{
    int int_decimal;
    switch ( str_base64  )
    {
        case 'A': int_decimal = 0; break;  //< Line 01
        case 'B': int_decimal = 1; break;
        case 'C': int_decimal = 2; break;
        case 'D': int_decimal = 3; break;
        case 'E': int_decimal = 4; break;
        case 'F': int_decimal = 5; break;
        case 'G': int_decimal = 6; break;
        case 'H': int_decimal = 7; break;
        case 'I': int_decimal = 8; break;
        case 'J': int_decimal = 9; break;
        
        case 'K': int_decimal = 10; break;  //< Line 02
        case 'L': int_decimal = 11; break;
        case 'M': int_decimal = 12; break;
        case 'N': int_decimal = 13; break;
        case 'O': int_decimal = 14; break;
        case 'P': int_decimal = 15; break;
        case 'Q': int_decimal = 16; break;
        case 'R': int_decimal = 17; break;
        case 'S': int_decimal = 18; break;
        case 'T': int_decimal = 19; break;
        
        case 'U': int_decimal = 20; break;  //< Line 03
        case 'V': int_decimal = 21; break;
        case 'W': int_decimal = 22; break;
        case 'X': int_decimal = 23; break;
        case 'Y': int_decimal = 24; break;
        case 'Z': int_decimal = 25; break;
        case 'a': int_decimal = 26; break;
        case 'b': int_decimal = 27; break;
        case 'c': int_decimal = 28; break;
        case 'd': int_decimal = 29; break;
        
        case 'e': int_decimal = 30; break;  //< Line 04
        case 'f': int_decimal = 31; break;
        case 'g': int_decimal = 32; break;
        case 'h': int_decimal = 33; break;
        case 'i': int_decimal = 34; break;
        case 'j': int_decimal = 35; break;
        case 'k': int_decimal = 36; break;
        case 'l': int_decimal = 37; break;
        case 'm': int_decimal = 38; break;
        case 'n': int_decimal = 39; break;
        
        case 'o': int_decimal = 40; break;  //< Line 05
        case 'p': int_decimal = 41; break;
        case 'q': int_decimal = 42; break;
        case 'r': int_decimal = 43; break;
        case 's': int_decimal = 44; break;
        case 't': int_decimal = 45; break;
        case 'u': int_decimal = 46; break;
        case 'v': int_decimal = 47; break;
        case 'w': int_decimal = 48; break;
        case 'x': int_decimal = 49; break;
        
        case 'y': int_decimal = 50; break;  //< Line 06
        case 'z': int_decimal = 51; break;
        case '0': int_decimal = 52; break;
        case '1': int_decimal = 53; break;
        case '2': int_decimal = 54; break;
        case '3': int_decimal = 55; break;
        case '4': int_decimal = 56; break;
        case '5': int_decimal = 57; break;
        case '6': int_decimal = 58; break;
        case '7': int_decimal = 59; break;
        
        case '8': int_decimal = 60; break;  //< Line 07
        case '9': int_decimal = 61; break;
        case '+': int_decimal = 62; break;
        case '/': int_decimal = 63; break;
        case '=': int_decimal = 64; break;
        // Unknown characters do not throw; they decode as 0, the same value as 'A'.
        default: int_decimal = 0; break;    //< In case of error we convert it to a zero (A)
    }
    return int_decimal;
}


/**
 * Encode string to base64 (Apache commons).
 * @param v_str_string string to have its unicode encoded to base64.
 * @return string encoded to base64.
*/    
private static String unicode_encode64(String v_str_string)
{
  // The UTF-8 bytes are encoded, so characters beyond ASCII survive and the result is plain ASCII.
  return new String(Base64.encodeBase64(v_str_string.getBytes(StandardCharsets.UTF_8)));
}

/**
 * Decode base64 string to original (Apache commons).
 * @param v_str_string string to have its base64 decoded to unicode.
 * @return string decoded to unicode.
*/
private static String unicode_decode64(String v_str_string)
{
  return new String(Base64.decodeBase64(v_str_string.getBytes()), StandardCharsets.UTF_8);
}

/**
 * @public
 * Decode password.
 * @param v_str_encoded encoded password string to have decoded
 * @return decoded password
*/    
public static String decode(String v_str_encoded)
{
    boolean new_crypt = false;
    //< If the 'enc_nm_enc_v1' prefix is detected, skip it and base64 decode the result at the end
    if(v_str_encoded.startsWith("enc_nm_enc_v1")){
        // 13 is the length of the prefix, so only the scrambled text remains.
        v_str_encoded = v_str_encoded.substring(13);
        new_crypt = true;
    }

    // Shifting by 9 undoes the final shift of 17 in encode, because 9+17 = 26 and each case holds
    // 26 letters. The steps below mirror encode in reverse order.
    String str_result = nm_crypt_shift(v_str_encoded,9);
    str_result = nm_crypt_xor_decode(str_result,"arroz com feijao");
    str_result = nm_crypt_substitution(str_result, "dec");
    //< Use a different xor key
    str_result = nm_crypt_xor_decode(str_result, "filet com fritas");
    // Shifting by 21 undoes the first shift of 5 in encode (5+21 = 26).
    str_result = nm_crypt_shift(str_result, 21);
    
    //< Prefixed passwords were base64 encoded before being scrambled
    if(new_crypt) str_result = unicode_decode64(str_result);

    return str_result;
}

 /**
  * @public
  * Encode password.
  * @param v_str_decoded decoded password string to have encoded
  * @return Encoded password
 */   
public static String encode(String v_str_decoded)
{
   // Null and empty input both yield an empty string instead of a scrambled one.
   if (v_str_decoded == null || v_str_decoded.isEmpty()) return "";
    
   String str_result= nm_crypt_shift(v_str_decoded, 5);
    str_result = nm_crypt_xor_encode(str_result, "filet com fritas");
    str_result = nm_crypt_substitution(str_result, "enc");
    str_result = nm_crypt_xor_encode(str_result,"arroz com feijao");
    str_result = nm_crypt_shift(str_result, 17);
                
   return str_result;
}

/**
 * @public
 * Encode password (utf8).
 * 
 * First encode password to base64, then encode it and add the 'enc_nm_enc_v1' prefix.
 *
 * @param v_str_decoded decoded password string to have encoded
 * @return Encoded (utf8) password
 */
public static String nm_crypt_encode_utf8(String v_str_decoded)
{
   // The Base64 step leaves only ASCII characters, so every XOR result plus the key length fits
   // into 8 bits in nm_crypt_xor_encode.
   if (v_str_decoded == null || v_str_decoded.isEmpty())
   {
       return "";
   }
   else
   {
       //< Return Encoded Password
       return "enc_nm_enc_v1"+ encode(unicode_encode64(v_str_decoded));
   }
}

/**
 * @private
 * nm_crypt_shift(string, shift id):<br>
 *   String scambler: Simple substitution algorithm
 * @param v_str_text Text to apply the cipher algorithm
 * @param v_int_shift Shift size of the algorithm (0-25).
 *
 * Shifts ascii letters by a fixed number of positions within
 * their case, wrapping around; other characters are kept.
 * 
 * @return Caracteres depois da encriptacao.
 */
private static String nm_crypt_shift(String v_str_text, int v_int_shift)
{
    String str_cipher = "";
    int int_char, int_ascii;
    for (int i=0; i< v_str_text.length(); i++)
    {
        char str_char = v_str_text.charAt(i);
        int_ascii = str_char;

        //< Lower case
        if (int_ascii >= 97 && int_ascii <= 122){
            int_char = int_ascii+v_int_shift;
            // A shift of 0..25 never passes the range by more than 26, so one subtraction is
            // enough. For example 'x' (120) + 5 = 125 becomes 99 ('c').
            if (int_char > 122) int_char = int_char-26;
        }
        //< Upper case
        else if (int_ascii >= 65 && int_ascii <= 90)
        {
            int_char = int_ascii+v_int_shift;
            if (int_char > 90) int_char = int_char-26;
        }
        else
            int_char = int_ascii;   //< letra original

        str_cipher += (char)(int_char);
    }
    return str_cipher;
}

/**
 * Splits a string into its characters.
 */
private static char[] nm_crypt_strtoarray(String v_str_string)
{
    return v_str_string.toCharArray();
}

/**
 * @private
 * nm_crypt_substitution(string, mode):<br>
 *   String scambler: Simple substitution algorithm
 * @param v_str_text Text to apply the cipher algorithm
 * @param v_str_action Mode of the algorithm (enc/dec).
 *
 * Replaces each character by its counterpart in a fixed
 * substitution alphabet (case dependent).
 * 
 * @return Caracteres depois da encriptacao.
*/    
private static String nm_crypt_substitution(String v_str_text, String v_str_action)
{
    String str_decode = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ=";
    String str_encode = "blPqoVjBiOrnDucdxLyICaRSfAkFQsNtmzZKMpHeTGWhUXJwvYgE_";

    char[] arr_d_temp = nm_crypt_strtoarray(str_decode);
    char[] arr_e_temp = nm_crypt_strtoarray(str_encode);
    
    Map<Character, Character> arr_encode = new HashMap<Character, Character>();
    Map<Character, Character> arr_decode = new HashMap<Character, Character>();
    
    for (int i=0; i< arr_d_temp.length; i++)
    {
      // Both maps are filled from the same index, so each is the inverse of the other. The two
      // alphabets must have equal length and unique characters.
      arr_decode.put(arr_e_temp[i],arr_d_temp[i]);
      arr_encode.put(arr_d_temp[i],arr_e_temp[i]);
    }

    String str_cipher = "";
    // Any action other than "dec" selects the encoding map.
    Map<Character, Character> arr_cipher = ("dec".equals(v_str_action)) ? arr_decode : arr_encode;

    for (int i=0; i<v_str_text.length(); i++)
    {
        char str_char = v_str_text.charAt(i);
        // Characters that are absent from the table are kept as they are.
        str_cipher += (arr_cipher.containsValue(str_char)) ? arr_cipher.get(str_char) : str_char;
    }

    return str_cipher;
}

/**
 * @private
 * Decode xor algorithm:
 * 
 * Uncripts a text by a regular xor algorithm.
 * 
 * @param v_str_cipher encrypted text (b64 characters).
 * @param v_str_key key of the algorithm.
 * @return Decripted string.
 */
private static String nm_crypt_xor_decode(String v_str_cipher, String v_str_key)
{
    int int_size=0;
    String str_bin_chars = "";
    
    
    for (int i=0; i<v_str_cipher.length(); i++)
    {
        char str_char = v_str_cipher.charAt(i);
        int int_decimal = nm_crypt_conv_64to10(str_char);
        // This inverts the encoder's nibble*4+position; int_size must advance once per character
        // exactly as it does in nm_crypt_xor_encode. For example 'd' (29) at position 1 gives
        // (29-1)/4 = 7.
        int_decimal = (int_decimal-int_size)/4;
        String str_four_bit = Integer.toString(int_decimal, 2);
        while(str_four_bit.length()< 4) str_four_bit = '0'+str_four_bit;
        str_bin_chars += str_four_bit;
        // The position counter cycles 0,1,2,3 and restarts at 0 for every call.
        if(++int_size>3) int_size=0;
    }
    
    int int_key_index = 0;
    String str_string = "";
    for (int j=0; j< str_bin_chars.length(); j+=8)
    {
        // Every input byte was written as two characters, so the cipher length must be even; an
        // odd count makes substring run past the end and throw.
        String str_chars = str_bin_chars.substring(j, j + 8);
        char str_chark = v_str_key.charAt(int_key_index);

        int int_chars = Integer.parseInt(str_chars, 2);
        // This undoes the encoder's added key length before the XOR, reversing the encoder's order
        // of steps.
        int_chars = int_chars-v_str_key.length();
        
        int_key_index++;
        
        if(int_key_index >= v_str_key.length()) int_key_index = 0;

        int_chars = int_chars^str_chark;
        str_string += (char)int_chars;
    }
    return str_string;
}

/**
 * @private
 * Cripts a text by a regular xor.
 * 
 * @param v_str_string text to encrypt.
 * @param v_str_key key of the algorithm.
 * @return Encripted string.
 */
private static String nm_crypt_xor_encode(String v_str_string, String v_str_key)
{
    int int_key_index=0;
    String str_bin_chars = "";
    String str_cipher = "";

    for (int i=0; i<v_str_string.length(); i++)
    {

      char str_char = v_str_string.charAt(i);

      char str_chark = v_str_key.charAt(int_key_index);
      int_key_index++;
      // The key index wraps to reuse the key cyclically, one key character per input character.
      if(int_key_index >= v_str_key.length()) int_key_index = 0;

      int int_chars = str_char^str_chark;

      // The key length is added after the XOR, and the result must fit the 8 bits written below.
      // Base64 text XOR an ASCII key stays under 128, so adding 16 still fits.
      int_chars = int_chars+v_str_key.length();
      String str_chars = Integer.toString(int_chars, 2);
      while(str_chars.length() < 8) str_chars = '0'+str_chars;
      str_bin_chars += str_chars;
    }
    
    int int_size = 0;
    for (int j =0; j< str_bin_chars.length(); j+=4)
    {
        String str_four_bit = str_bin_chars.substring(j, j + 4);
        int int_four_bit = Integer.parseInt(str_four_bit, 2);
        // Each 4-bit group becomes one table index, nibble*4 plus the position in a 0..3 cycle, so
        // indexes stay within 0..63. With 'A' (65) and key 'f' (102), 65^102 = 39, plus 16 is 55 =
        // 0011 0111, giving 3*4+0 = 12 ('M') and 7*4+1 = 29 ('d').
        int int_decimal = int_four_bit*4+int_size;
        str_cipher += nm_crypt_conv_10to64(int_decimal);
        if(++int_size>3) int_size=0;
    }
    return str_cipher;
}


}
