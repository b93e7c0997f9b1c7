/* Stand-in for Yandex MapKit's runtime error (MapKit is served by no registry). */
package com.yandex.runtime

interface Error
