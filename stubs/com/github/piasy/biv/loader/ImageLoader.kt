// Stand-in for the BigImageViewer library (see BigImageViewer.kt): the loader a viewer draws with.
package com.github.piasy.biv.loader

interface ImageLoader
