/*
 * Carries an optional server configuration, so callers must handle a null server.
 */
package com.norlanor.norvovia.models.responses

import com.norlanor.norvovia.models.ServerConfig

data class ConfigResponse(
    val server: ServerConfig?
)
