// Sustituto del servicio de anuncios (sin red): el aviso de inicialización terminada.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
