package app.service.upload

import app.download.LinkUtils

/** The links one a line, each in the current copy format when [markDone] is set: the clipboard text after an upload. */
internal fun LinkUtils.markAllEntitiesAsDone(vararg links: String, markDone: Boolean): String = joinLinks(links, markDone)
