package text

import java.text.Normalizer

/**
 * The text in canonical Unicode form (NFC), with Windows and old Mac line ends as \n and without
 * leading or trailing white space, for comparing texts the user typed.
 */
fun String.normalized(): String =
    Normalizer.normalize(this, Normalizer.Form.NFC).replace("\r\n", "\n").replace('\r', '\n').trim()
