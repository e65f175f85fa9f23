// Sustituto del servicio de anuncios (sin red): un error de carga, que este sustituto no produce.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
