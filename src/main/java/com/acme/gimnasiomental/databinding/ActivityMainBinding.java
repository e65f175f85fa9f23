/*
 * Binds the views of the activity_main layout to typed final fields so callers reach them without
 * repeated lookups. Callers get an instance through inflate, which inflates the layout and hands
 * its root to bind, or they call bind directly on a view already inflated from that layout. bind
 * resolves eighteen required child ids in a fixed order and builds the object only when all of
 * them are found. If any is absent it throws instead of returning a partial binding.
 */
package com.acme.gimnasiomental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.acme.gimnasiomental.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is RelativeLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is filled from a lookup in bind, so none of them is null once an
   * instance exists.
   */
  @NonNull
  public final ImageView audio;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout lyBarraTitulo;

  @NonNull
  public final LinearLayout lyNiveles;

  @NonNull
  public final LinearLayout lyTest1;

  @NonNull
  public final LinearLayout lyTest2;

  @NonNull
  public final LinearLayout lyTest3;

  @NonNull
  public final LinearLayout lyTest4;

  @NonNull
  public final LinearLayout lyTest5;

  @NonNull
  public final LinearLayout lyTest6;

  @NonNull
  public final ImageView salir;

  @NonNull
  public final TextView texto1;

  @NonNull
  public final TextView texto2;

  @NonNull
  public final TextView texto3;

  @NonNull
  public final TextView texto4;

  @NonNull
  public final TextView texto5;

  @NonNull
  public final TextView texto6;

  @NonNull
  public final TextView titulo;

  /**
   * Private, so bind is the only path to an instance and every binding has passed all the
   * missing-view checks.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audio,
      @NonNull ImageView logo, @NonNull LinearLayout lyBarraTitulo, @NonNull LinearLayout lyNiveles,
      @NonNull LinearLayout lyTest1, @NonNull LinearLayout lyTest2, @NonNull LinearLayout lyTest3,
      @NonNull LinearLayout lyTest4, @NonNull LinearLayout lyTest5, @NonNull LinearLayout lyTest6,
      @NonNull ImageView salir, @NonNull TextView texto1, @NonNull TextView texto2,
      @NonNull TextView texto3, @NonNull TextView texto4, @NonNull TextView texto5,
      @NonNull TextView texto6, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.audio = audio;
    this.logo = logo;
    this.lyBarraTitulo = lyBarraTitulo;
    this.lyNiveles = lyNiveles;
    this.lyTest1 = lyTest1;
    this.lyTest2 = lyTest2;
    this.lyTest3 = lyTest3;
    this.lyTest4 = lyTest4;
    this.lyTest5 = lyTest5;
    this.lyTest6 = lyTest6;
    this.salir = salir;
    this.texto1 = texto1;
    this.texto2 = texto2;
    this.texto3 = texto3;
    this.texto4 = texto4;
    this.texto5 = texto5;
    this.texto6 = texto6;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand below makes inflate return the layout's own
    // root, not the parent, which is the view bind must search. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; if it is not, the cast at construction throws
   * ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // so that its resource name can be reported.
    int id;
    // id always holds the id of the lookup being tried, so after a break it names the view that
    // was missing. If logo is absent, audio has already succeeded and id was set to R.id.logo, so
    // the error names logo.
    missingId: {
      id = R.id.audio;
      // findChildViewById searches the views under rootView and returns null when none carries
      // this id.
      ImageView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ly_barra_titulo;
      LinearLayout lyBarraTitulo = ViewBindings.findChildViewById(rootView, id);
      if (lyBarraTitulo == null) {
        break missingId;
      }

      id = R.id.ly_niveles;
      LinearLayout lyNiveles = ViewBindings.findChildViewById(rootView, id);
      if (lyNiveles == null) {
        break missingId;
      }

      id = R.id.ly_test1;
      LinearLayout lyTest1 = ViewBindings.findChildViewById(rootView, id);
      if (lyTest1 == null) {
        break missingId;
      }

      id = R.id.ly_test2;
      LinearLayout lyTest2 = ViewBindings.findChildViewById(rootView, id);
      if (lyTest2 == null) {
        break missingId;
      }

      id = R.id.ly_test3;
      LinearLayout lyTest3 = ViewBindings.findChildViewById(rootView, id);
      if (lyTest3 == null) {
        break missingId;
      }

      id = R.id.ly_test4;
      LinearLayout lyTest4 = ViewBindings.findChildViewById(rootView, id);
      if (lyTest4 == null) {
        break missingId;
      }

      id = R.id.ly_test5;
      LinearLayout lyTest5 = ViewBindings.findChildViewById(rootView, id);
      if (lyTest5 == null) {
        break missingId;
      }

      id = R.id.ly_test6;
      LinearLayout lyTest6 = ViewBindings.findChildViewById(rootView, id);
      if (lyTest6 == null) {
        break missingId;
      }

      id = R.id.salir;
      ImageView salir = ViewBindings.findChildViewById(rootView, id);
      if (salir == null) {
        break missingId;
      }

      id = R.id.texto1;
      TextView texto1 = ViewBindings.findChildViewById(rootView, id);
      if (texto1 == null) {
        break missingId;
      }

      id = R.id.texto2;
      TextView texto2 = ViewBindings.findChildViewById(rootView, id);
      if (texto2 == null) {
        break missingId;
      }

      id = R.id.texto3;
      TextView texto3 = ViewBindings.findChildViewById(rootView, id);
      if (texto3 == null) {
        break missingId;
      }

      id = R.id.texto4;
      TextView texto4 = ViewBindings.findChildViewById(rootView, id);
      if (texto4 == null) {
        break missingId;
      }

      id = R.id.texto5;
      TextView texto5 = ViewBindings.findChildViewById(rootView, id);
      if (texto5 == null) {
        break missingId;
      }

      id = R.id.texto6;
      TextView texto6 = ViewBindings.findChildViewById(rootView, id);
      if (texto6 == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new ActivityMainBinding((RelativeLayout) rootView, audio, logo, lyBarraTitulo,
          lyNiveles, lyTest1, lyTest2, lyTest3, lyTest4, lyTest5, lyTest6, salir, texto1, texto2,
          texto3, texto4, texto5, texto6, titulo);
    }
    // getResourceName gives the full resource name, of the form package:id/entry, so the message
    // identifies which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
