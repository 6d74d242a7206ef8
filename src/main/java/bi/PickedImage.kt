package bi

/**
 * One image that ImagePicker returns: its bytes as Base64 (no line breaks).
 */
class PickedImage(val base64: String)
