package bi

/**
 * Options of one ImagePicker call. The editor's insert panel picks with the defaults: any image
 * type, every picked image returned.
 */
class ImagePickerConfig
