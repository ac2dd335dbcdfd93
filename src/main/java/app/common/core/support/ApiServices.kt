package app.common.core.support

import app.api.ImageApi
import app.api.WorldClockApi
import app.ui.support.ApiClients

/** The image-host API client, built once (see [ApiClients.imgurApi]). */
val imgurApi: ImageApi
    get() = ApiClients.imgurApi.value as ImageApi

/** The world-clock API client, built once (see [ApiClients.worldClockApi]). */
val worldClockAPI: WorldClockApi
    get() = ApiClients.worldClockApi.value as WorldClockApi
