package ru.pelnovia.gbixahue.library.tools.network

import java.net.MalformedURLException
import java.net.URL

/**
 * Класс для конфигурирования сетевой подсистемы
 * @property url ссылка для работы с сетью
 */
open class NetworkConfig @Throws(MalformedURLException::class) constructor(
        protocol: String,
        host: String,
        version: String
) {


    private val SLASH: String = "/"
    /**
     * A non-empty version becomes a directory after the host, so "v1" becomes "/v1/". An unknown
     * protocol throws MalformedURLException.
     */
    val url: URL = URL(protocol, host, if (version.isNotEmpty()) SLASH + version + SLASH else version)
}
