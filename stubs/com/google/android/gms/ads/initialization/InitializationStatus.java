// Sustituto del servicio de anuncios (sin red): el estado que recibe el aviso de inicialización.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
