// Sustituto del servicio de anuncios (sin red): un error de anuncio, que este sustituto no produce.
package com.google.android.gms.ads;

public class AdError {
}
