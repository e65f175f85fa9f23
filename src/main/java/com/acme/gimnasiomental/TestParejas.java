/*
 * Runs a timed pair-matching test: 10 images are picked at random, each is placed in two of 20
 * grid cells, the cells are shuffled, and the player taps cells two at a time. onCreate fills an 8
 * by 12 matrix of drawables, deals and sizes the cells, and wires the start, exit and cell
 * listeners; the start button reveals the grid and starts a countdown of about two minutes. A
 * matching pair hides both cells and raises the counter, and every tenth match deals a fresh
 * board. A mismatch or the end of the countdown freezes the grid and saves the score to shared
 * preferences if it beats the stored best. The listeners share the selection ids, the pair count
 * and the timer, and leaving by back, the exit icon or the result dialog goes through
 * finalizarTest, which cancels the timer first.
 */
package com.acme.gimnasiomental;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class TestParejas extends AppCompatActivity {

    // array con las 20 identificadores de las figuras
    public static final int[] FIGURAS_IDS = {
            R.id.figura_01,   R.id.figura_02,   R.id.figura_03,   R.id.figura_04,   R.id.figura_05,
            R.id.figura_06,   R.id.figura_07,   R.id.figura_08,   R.id.figura_09,   R.id.figura_10,
            R.id.figura_11,   R.id.figura_12,   R.id.figura_13,   R.id.figura_14,   R.id.figura_15,
            R.id.figura_16,   R.id.figura_17,   R.id.figura_18,   R.id.figura_19,   R.id.figura_20
    };

    // imagenes pulsadas por el usuario
    int imgPulsada1 = 0;
    /**
     * Both fields hold view ids of tapped cells, with 0 meaning no selection; generated view ids
     * are never 0, so the click handler can test imgPulsada1 against 0 to tell whether a first
     * cell is pending.
     */
    int imgPulsada2 = 0;
    /**
     * Matched pairs in the current run; it keeps counting across new boards, it is the score saved
     * by grabarResultado, and each multiple of 10 triggers nuevoPanel.
     */
    int parejas = 0;

    /**
     * Read once in onCreate; while it is false, neither player is ever started.
     */
    boolean audioOn = false;
    MediaPlayer fallo;  // audio
    MediaPlayer acierto;    // audio

    /**
     * Candidate images, 8 rows by 12 columns; cargarImagenes sets each dealt entry to null to mark
     * it used, so the matrix must be refilled before every new deal.
     */
    Drawable[][] figuras;
    /**
     * Stays null until the start button runs activarCrono, hence the null checks before cancelling
     * it.
     */
    CountDownTimer cTimer = null;   // cronometro


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_parejas);
        getSupportActionBar().hide();

        // inicializar la matriz de figuras disponibles
        figuras = new Drawable[8][12];
        // Must come after setContentView, because rellenarMatrizFiguras looks up a grid cell to
        // obtain its context and would get null earlier.
        rellenarMatrizFiguras();

        // Dealing needs the freshly filled matrix; the sizing step then applies to the same 20
        // cells.
        cargarImagenes();
        redimensionarImagenes();

        // audios de aviso
        fallo = MediaPlayer.create(this, R.raw.fallo);
        // MediaPlayer.create returns null if a sound cannot be prepared, which is why onDestroy
        // checks both players before releasing them.
        acierto = MediaPlayer.create(this, R.raw.acierto_corto);

        // determinar si tenemos configurado el sonido
        SharedPreferences audio = getSharedPreferences("RegistroAudio", MODE_PRIVATE);
        // Sound stays off unless the preference was stored as true.
        audioOn = audio.getBoolean("Audio", false);

        // inicia el test al pulsar el boton de la caja de inicio
        Button btn = (Button) findViewById(R.id.bot_comenzar);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the intro box for the grid and only then starts the countdown, so the time
                // runs from the moment the cells are shown.
                LinearLayout LY_principal = (LinearLayout) findViewById(R.id.ly_comienzo);
                LY_principal.setVisibility(View.GONE);
                GridLayout TL_Figuras = (GridLayout) findViewById(R.id.grid_figuras);
                TL_Figuras.setVisibility(View.VISIBLE);
                activarCrono();
            }
        });

        // boton de abandonar el test
        ImageView salir = (ImageView) findViewById(R.id.salir);
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizarTest();
            }
        });

        // Every direct child of the grid is cast to ImageView, so any other kind of view in it
        // would throw ClassCastException here and in the later child loops.
        GridLayout layout = (GridLayout) findViewById(R.id.grid_figuras);
        for (int i=0; i<layout.getChildCount(); i++) {
            // Declared final so each anonymous listener keeps its own cell and reads that cell's
            // id.
            final ImageView imgPulsado = (ImageView) layout.getChildAt(i);
            imgPulsado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First tap: remember this cell and highlight it.
                    if (imgPulsada1==0) {
                        imgPulsada1 = imgPulsado.getId();
                        imgPulsado.setBackground(getDrawable(R.drawable.bot_redondo_medio));
                    } else {
                        // Tapping the highlighted cell again cancels the selection and removes its
                        // highlight.
                        if (imgPulsado.getId() == imgPulsada1) {
                            imgPulsada1 = 0;
                            imgPulsado.setBackground(null);
                        } else {
                            // A different second cell completes the pair; for example, tapping
                            // figura_03 and then figura_07 stores both ids, and comprobarPareja
                            // decides the outcome and clears them on a match.
                            imgPulsada2 = imgPulsado.getId();
                            comprobarPareja();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through finalizarTest, so the countdown is stopped and MainActivity is started
        // explicitly instead of this screen only being popped.
        finalizarTest();
    }

    private void finalizarTest() {
        // detener el cronometro para que no muestre el dialogo tras salir
        if (cTimer != null) {
            cTimer.cancel();
        }
        // finish() after starting MainActivity removes this test from the back stack, so pressing
        // back on the main screen does not reopen a finished test.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    // al destruir la actividad (tambien si la recrea el sistema) se para el cronometro y se liberan los audios
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cTimer != null) {
            cTimer.cancel();
        }
        // The players are released only when the activity is destroyed, so sounds can still play
        // right up to that point.
        if (fallo != null) fallo.release();
        if (acierto != null) acierto.release();
    }

    // cargar el array de identificadores con la referencia a las imagenes
    private void rellenarMatrizFiguras() {
        ImageView imgParaContexto = (ImageView) findViewById(FIGURAS_IDS[0]);
        // Rows follow the image number minus one and columns follow the letter series, for example
        // at_c_05 lands in figuras[4][2]; the matrix holds 96 images in total.
        figuras[0][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_01);
        figuras[1][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_02);
        figuras[2][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_03);
        figuras[3][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_04);
        figuras[4][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_05);
        figuras[5][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_06);
        figuras[6][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_07);
        figuras[7][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_08);

        figuras[0][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_01);
        figuras[1][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_02);
        figuras[2][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_03);
        figuras[3][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_04);
        figuras[4][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_05);
        figuras[5][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_06);
        figuras[6][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_07);
        figuras[7][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_08);

        figuras[0][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_01);
        figuras[1][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_02);
        figuras[2][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_03);
        figuras[3][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_04);
        figuras[4][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_05);
        figuras[5][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_06);
        figuras[6][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_07);
        figuras[7][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_08);

        figuras[0][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_01);
        figuras[1][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_02);
        figuras[2][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_03);
        figuras[3][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_04);
        figuras[4][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_05);
        figuras[5][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_06);
        figuras[6][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_07);
        figuras[7][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_08);

        figuras[0][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_01);
        figuras[1][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_02);
        figuras[2][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_03);
        figuras[3][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_04);
        figuras[4][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_05);
        figuras[5][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_06);
        figuras[6][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_07);
        figuras[7][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_08);

        figuras[0][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_01);
        figuras[1][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_02);
        figuras[2][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_03);
        figuras[3][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_04);
        figuras[4][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_05);
        figuras[5][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_06);
        figuras[6][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_07);
        figuras[7][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_08);

        figuras[0][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_01);
        figuras[1][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_02);
        figuras[2][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_03);
        figuras[3][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_04);
        figuras[4][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_05);
        figuras[5][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_06);
        figuras[6][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_07);
        figuras[7][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_08);

        figuras[0][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_01);
        figuras[1][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_02);
        figuras[2][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_03);
        figuras[3][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_04);
        figuras[4][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_05);
        figuras[5][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_06);
        figuras[6][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_07);
        figuras[7][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_08);

        figuras[0][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_01);
        figuras[1][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_02);
        figuras[2][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_03);
        figuras[3][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_04);
        figuras[4][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_05);
        figuras[5][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_06);
        figuras[6][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_07);
        figuras[7][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_08);

        figuras[0][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_01);
        figuras[1][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_02);
        figuras[2][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_03);
        figuras[3][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_04);
        figuras[4][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_05);
        figuras[5][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_06);
        figuras[6][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_07);
        figuras[7][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_08);

        figuras[0][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_01);
        figuras[1][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_02);
        figuras[2][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_03);
        figuras[3][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_04);
        figuras[4][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_05);
        figuras[5][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_06);
        figuras[6][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_07);
        figuras[7][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_08);

        figuras[0][11] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_b_01);
        figuras[1][11] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_b_02);
        figuras[2][11] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_b_03);
        figuras[3][11] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_b_04);
        figuras[4][11] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_b_05);
        figuras[5][11] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_b_06);
        figuras[6][11] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_b_07);
        figuras[7][11] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_b_08);
    }
    /**
     * FUNCION DE CARGA DE FIGURAS
     * Se colocan inicialmente distintas figuras, agrupadas de dos en dos.
     *  Con esto se asegura de que hay seguro una pareja de cada imagen.
     *
     * Posteriormente se desordenan todas.
     */
    private void cargarImagenes() {
        // Holds the randomly chosen matrix coordinates of the image being dealt.
        int fx = 0, fy = 0;

        // pone los elementos agrupados de 2 en 2 en el panel
        int j = 0;  // indice en FIGURAS_IDS
        // Ten distinct images, each written to two consecutive slots: i = 0 fills slots 0 and 1,
        // and i = 9 fills slots 18 and 19, so j ends at 20.
        for (int i = 0; i<10; i++) {
            // Retries until it hits a non-null entry; with 96 entries and 10 taken per deal it
            // ends quickly, but only because the matrix is refilled before each call.
            do {          // elige un índice hasta encontrar una imagen no usada
                fx = (int) (Math.random() * 8);
                fy = (int) (Math.random() * 12);
            } while (figuras[fx][fy] == null);

            ImageView fig1 = findViewById(FIGURAS_IDS[j]);
            // Both cells get the same Drawable object, which the reference comparison in
            // comprobarPareja depends on.
            fig1.setImageDrawable(figuras[fx][fy]);
            j++;
            fig1 = findViewById(FIGURAS_IDS[j]);
            fig1.setImageDrawable(figuras[fx][fy]);
            j++;
            // Nulling the entry stops the same image from being dealt as two separate pairs on one
            // board.
            figuras[fx][fy] = null;   // marcar la imagen elegida como usada
        }

        // algoritmo para mezclar las imagenes colocadas en el panel
        int bucle = 0;
        // Twenty swaps between two distinct random slots; whole drawables move, so every pair
        // stays intact, although a cell can keep the image it was dealt.
        while (bucle<20) {
            int im1, im2;
            do {
                im1 = (int) (Math.random() * 20);
                im2 = (int) (Math.random() * 20);
            } while (im1 == im2);

            ImageView FigImg1 = findViewById(FIGURAS_IDS[im1]);
            ImageView FigImg2 = findViewById(FIGURAS_IDS[im2]);
            // A scratch ImageView holds FigImg1's drawable while FigImg1 takes FigImg2's, so
            // neither reference is lost during the swap.
            ImageView aux = new ImageView(this);
            aux.setImageDrawable(FigImg1.getDrawable());
            FigImg1.setImageDrawable(FigImg2.getDrawable());
            FigImg2.setImageDrawable(aux.getDrawable());
            bucle++;
        }
    }

    /**
     * FUNCION DE REDIMENSIONAMIENTO DE LAS IMAGENES
     * En funcion de las dimensiones de la tabla asignadas en el metodo calcularDime...
     * se adapta el tamaño ocupado por las imagenes para que todas ellas entren en dicha
     * superficie asignada
     */
    private void redimensionarImagenes() {
        int itemSize = calcularDimensionesPantalla();

        for (int id : FIGURAS_IDS) {
            ImageView figuras_imagenes = findViewById(id);
            // New LayoutParams replace the ones from the layout file, so only the size and margins
            // set below apply.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = itemSize;
            params.width = itemSize;
            // Margins are a fifth of the cell; a 216 px cell gets 43 px on the left and on top.
            params.leftMargin = itemSize / 5;
            params.topMargin = params.leftMargin;
            figuras_imagenes.setLayoutParams(params);
        }
    }


    /**
     * FUNCION DE CALCULO DE DIMENSIONES DE PANTALLA
     * Segun las dimensiones alto/ancho del telefono se calcula el tamaño
     * de cada figura a partir del lado menor de la pantalla
     */
    private int calcularDimensionesPantalla() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The metrics follow the current orientation, which is why the shorter side is chosen
        // below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        // lado menor de la pantalla
        int sizePixels = (heightPixels < widthPixels) ? heightPixels : widthPixels;

        // Example: a 1080 by 2340 pixel screen gives a shorter side of 1080 and cells of 216 px;
        // all values are raw pixels, not dp.
        int itemSize = sizePixels / 5;
        return itemSize;
    }


    // implementa el cronometro (2 minutos de duracion)
    private void activarCrono() {
        // 121000 ms with one-second ticks: since each tick truncates to whole seconds, a remaining
        // time just under 121000 ms shows 120, while a 120000 ms countdown would start at 119.
        cTimer = new CountDownTimer(121000, 1000) {
            public void onTick(long millisUntilFinished){
                // The cast applies before the division, and integer division truncates, so 9999 ms
                // shows as 9.
                int segundos = (int) millisUntilFinished/1000;
                // Builds the pattern %02d, so single digits get a leading zero (9 becomes 09),
                // while 120 prints in full.
                String formatSegundos = String.format("%%0%dd", 2);

                TextView crono = (TextView) findViewById(R.id.crono);
                crono.setText(String.format(formatSegundos, segundos));

                // Turns yellow from 9 seconds down; nothing resets the colour on later ticks.
                if (segundos < 10) crono.setTextColor(Color.YELLOW);
            }
            // Reached only if no mismatch cancelled the timer: it freezes the cells, saves the
            // score and shows the time-up dialog, whose button leaves through finalizarTest.
            public void onFinish(){
                desactivarPulsaciones();
                TextView crono = (TextView) findViewById(R.id.crono);
                crono.setText("00");
                crono.setTextColor(getResources().getColor(R.color.colorAccent));
                cTimer.cancel();
                grabarResultado();
                mostrarAlerta(getResources().getString(R.string.tiempo));
            }
        };

        cTimer.start();
    }

    // comprueba las dos figuras pulsadas
    private void comprobarPareja() {

        // Both ids are nonzero here, because the click handler calls this only after a first cell
        // and a different second cell were chosen.
        final ImageView imgPulsada_1 = (ImageView) findViewById(imgPulsada1);
        final ImageView imgPulsada_2 = (ImageView) findViewById(imgPulsada2);

        // Compares Drawable references, not pixels: only two cells dealt from the same matrix
        // entry share an object, so a tap on two separately loaded copies of one picture would
        // count as a miss.
        if (imgPulsada_1.getDrawable() != imgPulsada_2.getDrawable()) {
            // pareja incorrecta, se termina el juego
            if (audioOn) fallo.start();
            // Cancelling the countdown keeps onFinish from saving the score a second time and from
            // showing the time-up dialog.
            cTimer.cancel();
            imgPulsada_1.setBackground(getDrawable(R.drawable.ic_fallo));
            imgPulsada_2.setBackground(getDrawable(R.drawable.ic_fallo));
            // No dialog follows on this path; the grid stays frozen with both cells marked until
            // the player leaves by back or the exit icon.
            desactivarPulsaciones();
            grabarResultado();
        } else {
            // pareja acertada; cada 10 parejas se cargan nuevas figuras en el panel
            if (audioOn) acierto.start();
            // INVISIBLE rather than GONE keeps the grid positions, so the other cells do not
            // shift, and invisible cells receive no taps.
            imgPulsada_1.setVisibility(View.INVISIBLE);
            imgPulsada_2.setVisibility(View.INVISIBLE);
            parejas++;
            // Resetting both ids prepares the next pair; imgPulsada2 is read only inside
            // comprobarPareja.
            imgPulsada1 = imgPulsada2 = 0;

            // Ten pairs clear all 20 cells, so a new board is dealt at 10, 20, 30 and so on, while
            // the counter keeps the running total, e.g. 13 after three pairs on the second board.
            if (parejas%10 == 0) {
                nuevoPanel();
            }
            TextView marcador = (TextView) findViewById(R.id.marcador);
            marcador.setText(getResources().getString(R.string.parejas)+": "+parejas);
        }
    }

    // carga un nuevo conjunto de 20 figuras (cuando se han resuelto todas las anteriores)
    private void nuevoPanel() {
        // Refills all 96 entries, restoring the 10 that the previous deal set to null.
        rellenarMatrizFiguras();
        cargarImagenes();
        GridLayout layout = (GridLayout) findViewById(R.id.grid_figuras);
        // Shows every cell again and clears the highlight left on the first cell of each matched
        // pair; the sizes set in onCreate still apply.
        for (int i = 0; i < layout.getChildCount(); i++) {
            ImageView imgPulsado = (ImageView) layout.getChildAt(i);
            imgPulsado.setVisibility(View.VISIBLE);
            imgPulsado.setBackground(null);
        }
    }

    // desactiva el acceso a las imagenes pulsadas
    private void desactivarPulsaciones() {
        GridLayout layout = (GridLayout) findViewById(R.id.grid_figuras);
        for (int i = 0; i < layout.getChildCount(); i++) {
            final ImageView imgPulsada = (ImageView) layout.getChildAt(i);
            // Cells that are not clickable no longer fire their listeners, so no further pair can
            // be checked once the test has ended.
            imgPulsada.setClickable(false);
        }
    }

    // guardar el resultado obtenido para la visualizacion en la pantalla principal
    private void grabarResultado() {
        int mejor_nota = 0;
        SharedPreferences notas = getSharedPreferences("RegistroNotas", MODE_PRIVATE);
        // Defaults to 0 when no score has been saved yet.
        mejor_nota = notas.getInt("NotaTest2", 0);
        // Only a better score is written: with a stored 12, a run of 9 writes nothing and a run of
        // 15 replaces it.
        if (parejas>mejor_nota) {
            SharedPreferences.Editor editor = notas.edit();
            editor.putInt("NotaTest2",parejas);
            // commit() writes the value synchronously before returning.
            editor.commit();
        }
    }

    // construye el dialogo con el resultado del test
    private void mostrarAlerta(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        // The only button leaves through finalizarTest, returning to MainActivity with the timer
        // already stopped.
        builder.setPositiveButton(getResources().getString(R.string.menu_salir),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finalizarTest();
                    }
                });
        builder.show();
    }

}
