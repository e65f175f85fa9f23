/*
 * Maps the views of the test_logicalc layout onto typed, final fields, so callers can reach them
 * without doing their own lookups. Either inflate overload expands that layout and passes its root
 * to bind, and bind can also be called on its own with a root that was inflated elsewhere. bind
 * looks up 65 child views by resource id in a fixed order and stops at the first one it cannot
 * find. It builds an instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the missing id. Instances hold no state beyond these view
 * references and never reassign them after construction.
 */
package com.acme.gimnasiomental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.acme.gimnasiomental.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds one reference per required view plus the root. The constructor is private, so instances
 * come only from bind, either directly or through inflate, and every instance has passed the null
 * checks there.
 */
public final class TestLogicalcBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, narrowed to CoordinatorLayout by the cast at
   * construction. getRoot returns it to satisfy ViewBinding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  /**
   * Typed as the Google Mobile Ads AdView, so the layout must declare that class under this id or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AdView adView;

  /**
   * Found under the resource id ad_view_container. Here snake_case ids become camelCase field
   * names, as with bot_comenzar, ly_comienzo and tabla_cuadros below, so renaming an id changes
   * the field name callers use.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button botComenzar;

  @NonNull
  public final Button botContinuar;

  @NonNull
  public final TextView exito;

  @NonNull
  public final TextView fracaso;

  @NonNull
  public final LinearLayout lyComienzo;

  @NonNull
  public final LinearLayout lyResultado;

  @NonNull
  public final TextView marcador;

  @NonNull
  public final ImageView salir;

  /**
   * One of two TableLayout fields. bind casts the found view to TableLayout, so a different widget
   * type under this id fails with ClassCastException rather than the missing-id
   * NullPointerException.
   */
  @NonNull
  public final TableLayout tablaCuadros;

  @NonNull
  public final TableLayout tablaTeclas;

  /**
   * First of tecla0 through tecla9, which with teclaDelete and teclaEnviar make twelve fields. All
   * are typed TextView rather than Button, so only TextView and View methods are available on them
   * without a further cast.
   */
  @NonNull
  public final TextView tecla0;

  @NonNull
  public final TextView tecla1;

  @NonNull
  public final TextView tecla2;

  @NonNull
  public final TextView tecla3;

  @NonNull
  public final TextView tecla4;

  @NonNull
  public final TextView tecla5;

  @NonNull
  public final TextView tecla6;

  @NonNull
  public final TextView tecla7;

  @NonNull
  public final TextView tecla8;

  @NonNull
  public final TextView tecla9;

  @NonNull
  public final TextView teclaDelete;

  @NonNull
  public final TextView teclaEnviar;

  /**
   * First of forty TextView fields, txt00 through txt39, numbered with two digits. Each one is a
   * separate field, and this class offers no array or index lookup, so code that walks them by
   * position must list them itself.
   */
  @NonNull
  public final TextView txt00;

  @NonNull
  public final TextView txt01;

  @NonNull
  public final TextView txt02;

  @NonNull
  public final TextView txt03;

  @NonNull
  public final TextView txt04;

  @NonNull
  public final TextView txt05;

  @NonNull
  public final TextView txt06;

  @NonNull
  public final TextView txt07;

  @NonNull
  public final TextView txt08;

  @NonNull
  public final TextView txt09;

  @NonNull
  public final TextView txt10;

  @NonNull
  public final TextView txt11;

  @NonNull
  public final TextView txt12;

  @NonNull
  public final TextView txt13;

  @NonNull
  public final TextView txt14;

  @NonNull
  public final TextView txt15;

  @NonNull
  public final TextView txt16;

  @NonNull
  public final TextView txt17;

  @NonNull
  public final TextView txt18;

  @NonNull
  public final TextView txt19;

  @NonNull
  public final TextView txt20;

  @NonNull
  public final TextView txt21;

  @NonNull
  public final TextView txt22;

  @NonNull
  public final TextView txt23;

  @NonNull
  public final TextView txt24;

  @NonNull
  public final TextView txt25;

  @NonNull
  public final TextView txt26;

  @NonNull
  public final TextView txt27;

  @NonNull
  public final TextView txt28;

  @NonNull
  public final TextView txt29;

  @NonNull
  public final TextView txt30;

  @NonNull
  public final TextView txt31;

  @NonNull
  public final TextView txt32;

  @NonNull
  public final TextView txt33;

  @NonNull
  public final TextView txt34;

  @NonNull
  public final TextView txt35;

  @NonNull
  public final TextView txt36;

  @NonNull
  public final TextView txt37;

  @NonNull
  public final TextView txt38;

  @NonNull
  public final TextView txt39;

  /**
   * Only stores references and checks nothing itself, relying on bind to have rejected null
   * lookups. The parameter order must match the argument list in bind exactly: most parameters
   * share the TextView type, so a swap would still compile but bind the wrong views.
   */
  private TestLogicalcBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull AdView adView,
      @NonNull FrameLayout adViewContainer, @NonNull Button botComenzar,
      @NonNull Button botContinuar, @NonNull TextView exito, @NonNull TextView fracaso,
      @NonNull LinearLayout lyComienzo, @NonNull LinearLayout lyResultado,
      @NonNull TextView marcador, @NonNull ImageView salir, @NonNull TableLayout tablaCuadros,
      @NonNull TableLayout tablaTeclas, @NonNull TextView tecla0, @NonNull TextView tecla1,
      @NonNull TextView tecla2, @NonNull TextView tecla3, @NonNull TextView tecla4,
      @NonNull TextView tecla5, @NonNull TextView tecla6, @NonNull TextView tecla7,
      @NonNull TextView tecla8, @NonNull TextView tecla9, @NonNull TextView teclaDelete,
      @NonNull TextView teclaEnviar, @NonNull TextView txt00, @NonNull TextView txt01,
      @NonNull TextView txt02, @NonNull TextView txt03, @NonNull TextView txt04,
      @NonNull TextView txt05, @NonNull TextView txt06, @NonNull TextView txt07,
      @NonNull TextView txt08, @NonNull TextView txt09, @NonNull TextView txt10,
      @NonNull TextView txt11, @NonNull TextView txt12, @NonNull TextView txt13,
      @NonNull TextView txt14, @NonNull TextView txt15, @NonNull TextView txt16,
      @NonNull TextView txt17, @NonNull TextView txt18, @NonNull TextView txt19,
      @NonNull TextView txt20, @NonNull TextView txt21, @NonNull TextView txt22,
      @NonNull TextView txt23, @NonNull TextView txt24, @NonNull TextView txt25,
      @NonNull TextView txt26, @NonNull TextView txt27, @NonNull TextView txt28,
      @NonNull TextView txt29, @NonNull TextView txt30, @NonNull TextView txt31,
      @NonNull TextView txt32, @NonNull TextView txt33, @NonNull TextView txt34,
      @NonNull TextView txt35, @NonNull TextView txt36, @NonNull TextView txt37,
      @NonNull TextView txt38, @NonNull TextView txt39) {
    // Assignments mirror the parameters one to one. The fields are final, so this is the only
    // place each one can be set.
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.adView = adView;
    this.adViewContainer = adViewContainer;
    this.botComenzar = botComenzar;
    this.botContinuar = botContinuar;
    this.exito = exito;
    this.fracaso = fracaso;
    this.lyComienzo = lyComienzo;
    this.lyResultado = lyResultado;
    this.marcador = marcador;
    this.salir = salir;
    this.tablaCuadros = tablaCuadros;
    this.tablaTeclas = tablaTeclas;
    this.tecla0 = tecla0;
    this.tecla1 = tecla1;
    this.tecla2 = tecla2;
    this.tecla3 = tecla3;
    this.tecla4 = tecla4;
    this.tecla5 = tecla5;
    this.tecla6 = tecla6;
    this.tecla7 = tecla7;
    this.tecla8 = tecla8;
    this.tecla9 = tecla9;
    this.teclaDelete = teclaDelete;
    this.teclaEnviar = teclaEnviar;
    this.txt00 = txt00;
    this.txt01 = txt01;
    this.txt02 = txt02;
    this.txt03 = txt03;
    this.txt04 = txt04;
    this.txt05 = txt05;
    this.txt06 = txt06;
    this.txt07 = txt07;
    this.txt08 = txt08;
    this.txt09 = txt09;
    this.txt10 = txt10;
    this.txt11 = txt11;
    this.txt12 = txt12;
    this.txt13 = txt13;
    this.txt14 = txt14;
    this.txt15 = txt15;
    this.txt16 = txt16;
    this.txt17 = txt17;
    this.txt18 = txt18;
    this.txt19 = txt19;
    this.txt20 = txt20;
    this.txt21 = txt21;
    this.txt22 = txt22;
    this.txt23 = txt23;
    this.txt24 = txt24;
    this.txt25 = txt25;
    this.txt26 = txt26;
    this.txt27 = txt27;
    this.txt28 = txt28;
    this.txt29 = txt29;
    this.txt30 = txt30;
    this.txt31 = txt31;
    this.txt32 = txt32;
    this.txt33 = txt33;
    this.txt34 = txt34;
    this.txt35 = txt35;
    this.txt36 = txt36;
    this.txt37 = txt37;
    this.txt38 = txt38;
    this.txt39 = txt39;
  }

  /**
   * Returns the root given to bind. The narrower CoordinatorLayout return type is allowed because
   * ViewBinding declares getRoot as returning View, so callers of this class get the specific type
   * with no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to derive layout parameters from, so the root's own
   * layout_width and layout_height attributes are not turned into params. Use the three-argument
   * form when the container is known.
   */
  @NonNull
  public static TestLogicalcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLogicalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true, so the inflater returns
    // the layout's own root rather than the parent. A non-null parent still supplies matching
    // layout parameters.
    View root = inflater.inflate(R.layout.test_logicalc, parent, false);
    // Attaching here, after inflation, keeps root pointing at the inflated view. If attachToParent
    // is true and parent is null, the addView call throws NullPointerException, so callers must
    // pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the root is already inside
    // the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. It must be a CoordinatorLayout that contains all 65
   * required views with matching widget types, or this method throws.
   */
  @NonNull
  public static TestLogicalcBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and identifies
    // which lookup failed.
    int id;
    // Any break missingId skips the return and falls through to the error path below. The block
    // completes normally only by returning a new binding.
    missingId: {
      id = R.id.ScrollView01;
      // findChildViewById returns null when no view under rootView carries the id, which leads to
      // the break below. If a view with the id exists but has a different class, this cast throws
      // ClassCastException instead.
      ScrollView ScrollView01 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bot_comenzar;
      Button botComenzar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (botComenzar == null) {
        break missingId;
      }

      id = R.id.bot_continuar;
      Button botContinuar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (botContinuar == null) {
        break missingId;
      }

      id = R.id.exito;
      TextView exito = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exito == null) {
        break missingId;
      }

      id = R.id.fracaso;
      TextView fracaso = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fracaso == null) {
        break missingId;
      }

      id = R.id.ly_comienzo;
      LinearLayout lyComienzo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyComienzo == null) {
        break missingId;
      }

      id = R.id.ly_resultado;
      LinearLayout lyResultado = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyResultado == null) {
        break missingId;
      }

      id = R.id.marcador;
      TextView marcador = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (marcador == null) {
        break missingId;
      }

      id = R.id.salir;
      ImageView salir = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (salir == null) {
        break missingId;
      }

      id = R.id.tabla_cuadros;
      TableLayout tablaCuadros = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tablaCuadros == null) {
        break missingId;
      }

      id = R.id.tabla_teclas;
      TableLayout tablaTeclas = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tablaTeclas == null) {
        break missingId;
      }

      // Lookups run in a fixed order: the thirteen named views, then tecla0 to tecla9, teclaDelete
      // and teclaEnviar, then txt00 to txt39. Only the first missing view is reported, so
      // restoring it may reveal the next one.
      id = R.id.tecla0;
      TextView tecla0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla0 == null) {
        break missingId;
      }

      id = R.id.tecla1;
      TextView tecla1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla1 == null) {
        break missingId;
      }

      id = R.id.tecla2;
      TextView tecla2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla2 == null) {
        break missingId;
      }

      id = R.id.tecla3;
      TextView tecla3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla3 == null) {
        break missingId;
      }

      id = R.id.tecla4;
      TextView tecla4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla4 == null) {
        break missingId;
      }

      id = R.id.tecla5;
      TextView tecla5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla5 == null) {
        break missingId;
      }

      id = R.id.tecla6;
      TextView tecla6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla6 == null) {
        break missingId;
      }

      id = R.id.tecla7;
      TextView tecla7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla7 == null) {
        break missingId;
      }

      id = R.id.tecla8;
      TextView tecla8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla8 == null) {
        break missingId;
      }

      id = R.id.tecla9;
      TextView tecla9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tecla9 == null) {
        break missingId;
      }

      id = R.id.teclaDelete;
      TextView teclaDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teclaDelete == null) {
        break missingId;
      }

      id = R.id.teclaEnviar;
      TextView teclaEnviar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teclaEnviar == null) {
        break missingId;
      }

      id = R.id.txt00;
      TextView txt00 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt00 == null) {
        break missingId;
      }

      id = R.id.txt01;
      TextView txt01 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt02;
      TextView txt02 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt02 == null) {
        break missingId;
      }

      id = R.id.txt03;
      TextView txt03 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt03 == null) {
        break missingId;
      }

      id = R.id.txt04;
      TextView txt04 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt04 == null) {
        break missingId;
      }

      id = R.id.txt05;
      TextView txt05 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt05 == null) {
        break missingId;
      }

      id = R.id.txt06;
      TextView txt06 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt06 == null) {
        break missingId;
      }

      id = R.id.txt07;
      TextView txt07 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt07 == null) {
        break missingId;
      }

      id = R.id.txt08;
      TextView txt08 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt08 == null) {
        break missingId;
      }

      id = R.id.txt09;
      TextView txt09 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt09 == null) {
        break missingId;
      }

      id = R.id.txt10;
      TextView txt10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt10 == null) {
        break missingId;
      }

      id = R.id.txt11;
      TextView txt11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt11 == null) {
        break missingId;
      }

      id = R.id.txt12;
      TextView txt12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt12 == null) {
        break missingId;
      }

      id = R.id.txt13;
      TextView txt13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt13 == null) {
        break missingId;
      }

      id = R.id.txt14;
      TextView txt14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt14 == null) {
        break missingId;
      }

      id = R.id.txt15;
      TextView txt15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt15 == null) {
        break missingId;
      }

      id = R.id.txt16;
      TextView txt16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt16 == null) {
        break missingId;
      }

      id = R.id.txt17;
      TextView txt17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt17 == null) {
        break missingId;
      }

      id = R.id.txt18;
      TextView txt18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt18 == null) {
        break missingId;
      }

      id = R.id.txt19;
      TextView txt19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt19 == null) {
        break missingId;
      }

      id = R.id.txt20;
      TextView txt20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt20 == null) {
        break missingId;
      }

      id = R.id.txt21;
      TextView txt21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt21 == null) {
        break missingId;
      }

      id = R.id.txt22;
      TextView txt22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt22 == null) {
        break missingId;
      }

      id = R.id.txt23;
      TextView txt23 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt23 == null) {
        break missingId;
      }

      id = R.id.txt24;
      TextView txt24 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt24 == null) {
        break missingId;
      }

      id = R.id.txt25;
      TextView txt25 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt25 == null) {
        break missingId;
      }

      id = R.id.txt26;
      TextView txt26 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt26 == null) {
        break missingId;
      }

      id = R.id.txt27;
      TextView txt27 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt27 == null) {
        break missingId;
      }

      id = R.id.txt28;
      TextView txt28 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt28 == null) {
        break missingId;
      }

      id = R.id.txt29;
      TextView txt29 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt29 == null) {
        break missingId;
      }

      id = R.id.txt30;
      TextView txt30 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt30 == null) {
        break missingId;
      }

      id = R.id.txt31;
      TextView txt31 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt31 == null) {
        break missingId;
      }

      id = R.id.txt32;
      TextView txt32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt32 == null) {
        break missingId;
      }

      id = R.id.txt33;
      TextView txt33 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt33 == null) {
        break missingId;
      }

      id = R.id.txt34;
      TextView txt34 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt34 == null) {
        break missingId;
      }

      id = R.id.txt35;
      TextView txt35 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt35 == null) {
        break missingId;
      }

      id = R.id.txt36;
      TextView txt36 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt36 == null) {
        break missingId;
      }

      id = R.id.txt37;
      TextView txt37 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt37 == null) {
        break missingId;
      }

      id = R.id.txt38;
      TextView txt38 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt38 == null) {
        break missingId;
      }

      // Last of the 65 checks. Reaching the constructor call means every local found above is
      // non-null.
      id = R.id.txt39;
      TextView txt39 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt39 == null) {
        break missingId;
      }

      // rootView is cast only after all children are found. A root of the wrong type that has
      // every child present fails here with ClassCastException, while a missing child is reported
      // earlier as NullPointerException.
      return new TestLogicalcBinding((CoordinatorLayout) rootView, ScrollView01, adView,
          adViewContainer, botComenzar, botContinuar, exito, fracaso, lyComienzo, lyResultado,
          marcador, salir, tablaCuadros, tablaTeclas, tecla0, tecla1, tecla2, tecla3, tecla4,
          tecla5, tecla6, tecla7, tecla8, tecla9, teclaDelete, teclaEnviar, txt00, txt01, txt02,
          txt03, txt04, txt05, txt06, txt07, txt08, txt09, txt10, txt11, txt12, txt13, txt14,
          txt15, txt16, txt17, txt18, txt19, txt20, txt21, txt22, txt23, txt24, txt25, txt26,
          txt27, txt28, txt29, txt30, txt31, txt32, txt33, txt34, txt35, txt36, txt37, txt38,
          txt39);
    }
    // Runs only after a break, and id still holds the id that failed. For example, if the layout
    // lacks txt17, lookups 1 through 42 succeed, the 43rd sets id to txt17's id and breaks, and
    // getResourceName yields a name of the form package:id/txt17. This local shares the label's
    // name without conflict, since Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException fits the @NonNull contract of the fields. A missing view is treated as
    // a null required reference and surfaces at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
