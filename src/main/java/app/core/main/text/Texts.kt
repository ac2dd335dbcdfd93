package app.core.main.text

import app.ui.support.Strings

/** The "no image" message. */
val noImage: String
    get() = Strings.noImage
