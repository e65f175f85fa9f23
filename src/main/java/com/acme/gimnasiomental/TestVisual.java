package com.acme.gimnasiomental;

import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Timed test of twelve panels. Each panel fills 15 cells with eight figures, all shown twice
 * except one, and the user must tap the unpaired figure before the countdown ends. The score is
 * the number of panels completed, from 0 to 12, and only the best score is kept.
 */
public class TestVisual extends AppCompatActivity {

    /**
     * Index of the current panel and the count of panels completed. It selects the column of
     * figuras, so it must stay at 11 or below while panels are being loaded.
     */
    int panel = 0;
    /**
     * Holds a figure number (1 to 8) only inside cargarImagenes. After that method it holds the
     * view id of the cell with the unpaired figure, and the click handlers compare it with
     * getId().
     */
    int solucion = 0;
    boolean audio_on = false;
    MediaPlayer fallo, acierto;

    // Array de matrices con las figuras
    Drawable figuras[][] = new Drawable[8][12];

    // Array con los ids de las celdas GridLayout
    public static final int FIGURAS_IDS[] = {R.id.figura_01, R.id.figura_02, R.id.figura_03, R.id.figura_04, R.id.figura_05,
            R.id.figura_06, R.id.figura_07, R.id.figura_08, R.id.figura_09, R.id.figura_10, R.id.figura_11, R.id.figura_12,
            R.id.figura_13, R.id.figura_14, R.id.figura_15};

    // Objeto para detectar el final del tiempo
    CountDownTimer cTimer = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before rellenarMatrizFiguras, which looks up a cell only to get a
        // Context.
        setContentView(R.layout.test_visual);

        // Ocultar barra
        getSupportActionBar().hide ();

        // Método que rellena una matriz con las imágenes
        rellenarMatrizFiguras();

        // Método que carga aleatoriamente las imágenes en cada panel
        cargarImagenes();

        // Método que redimensiona y rota las imágenes
        redimensionarYRotarImagenes();

        // Objetos "fallo" y "acierto" de tipo MediaPlayer
        fallo = MediaPlayer.create(TestVisual.this, R.raw.fallo);
        acierto = MediaPlayer.create(TestVisual.this, R.raw.acierto);

            // Lee el fichero de preferencias
        SharedPreferences prefs = getSharedPreferences("RegistroAudio", Context.MODE_PRIVATE);
        // Sounds stay off unless the "Audio" flag in "RegistroAudio" was stored as true.
        audio_on = prefs.getBoolean("Audio", false);

        Button bot_comenzar = (Button)findViewById(R.id.bot_comenzar);
        bot_comenzar.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View arg) {
                // Eliminar bloque informativo si ya se ha leido
                LinearLayout li_info = (LinearLayout) findViewById(R.id.ly_comienzo);
                li_info.setVisibility(View.GONE);

                // Mostrar matriz de figuras aleatorias
                GridLayout grid_figuras = (GridLayout)findViewById(R.id.grid_figuras);
                grid_figuras.setVisibility(View.VISIBLE);

                // Método que activa el cronómetro
                activarCrono();
            }
        });

        // Evento para la imagen de salida
        ImageView sal = (ImageView)findViewById(R.id.salir);
        sal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finalizarTest ();
            }
        });

        // The handlers are attached once. Each click reads solucion when it happens, so reloading
        // a panel does not require attaching them again. Every child of the grid is cast to
        // ImageView.
        GridLayout grid_figuras = (GridLayout)findViewById(R.id.grid_figuras);
        for(int x=0; x<grid_figuras.getChildCount(); x++){
            // Declared final so the anonymous listener can capture it.
            final ImageView imgPulsado = (ImageView) grid_figuras.getChildAt(x);
            imgPulsado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(solucion == imgPulsado.getId()){
                        if (audio_on) {
                            acierto.start();
                        }
                        // Panels 0 to 10 move on to the next panel. Reaching this check on panel
                        // 11 means the last of the twelve was solved, and panel becomes 12.
                        if(panel<11){
                            panel++;
                            TextView txt = (TextView)findViewById(R.id.marcador);
                            // Shows the number of panels completed so far, for example "3 / 12"
                            // after the third correct tap.
                            txt.setText((panel)+" / 12");
                            // panel is already incremented at this point, so the new images come
                            // from the next column of figuras.
                            cargarImagenes();
                            redimensionarYRotarImagenes();
                        }else{
                            // Llamada sonido de acierto
                            if (audio_on) {
                                acierto.start();
                            }
                            panel++;
                            cTimer.cancel();
                            // Se desactivan las celdas para que no se sigan resolviendo paneles
                            desactivarPulsaciones();
                            // Llamada método que graba nota
                            grabarResultado();
                            // Llamada a método que muestra alerta
                            mostrarAlerta(getResources().getString(R.string.exito));
                        }
                    }else{
                        // Llamada método que graba nota
                        grabarResultado();
                        // Llamada sonido de fallo
                        if (audio_on) {
                            fallo.start();
                        }
                        cTimer.cancel();
                        // Llamada método para mostrar fallo
                        mostrarFallo(imgPulsado.getId());
                    }
                }
            });
        }
    }

    // Método que detecta la pulsación sobre el botón atrás
    @Override
    public void onBackPressed() {
        finalizarTest ();
    }

    // Método al que se llama desde varios eventos para finalizar la actividad
    private void finalizarTest() {
        // Back, the exit icon and the dialog button all lead here. MainActivity is started and
        // this activity is finished, so the test cannot be resumed.
        // detener el cronometro para que no muestre el dialogo tras salir
        if (cTimer != null) {
            cTimer.cancel();
        }
        Intent menuOpciones;
        menuOpciones = new Intent(TestVisual.this, MainActivity.class);
        startActivity(menuOpciones);
        finish();
    }

    // Al destruir la actividad (también si la recrea el sistema) se para el cronómetro y se liberan los audios
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cTimer != null) {
            cTimer.cancel();
        }
        if (fallo != null) {
            fallo.release();
        }
        if (acierto != null) {
            acierto.release();
        }
    }

    // Método para crear la matriz de imágenes de las figuras.
    private void rellenarMatrizFiguras(){
        // Any cell will do, because only its Context is used to load the drawables.
        ImageView imageView = findViewById(FIGURAS_IDS[0]); // Cualquier celda de la matriz
        // Horizontal:0
        figuras[0][0] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_a_01);
        figuras[1][0] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_a_02);
        figuras[2][0] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_a_03);
        figuras[3][0] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_a_04);
        figuras[4][0] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_a_05);
        figuras[5][0] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_a_06);
        figuras[6][0] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_a_07);
        figuras[7][0] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_a_08);
        // Horizontal:1
        figuras[0][1] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_i_01);
        figuras[1][1] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_i_02);
        figuras[2][1] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_i_03);
        figuras[3][1] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_i_04);
        figuras[4][1] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_i_05);
        figuras[5][1] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_i_06);
        figuras[6][1] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_i_07);
        figuras[7][1] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_i_08);
        // Horizontal:2
        figuras[0][2] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_c_01);
        figuras[1][2] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_c_02);
        figuras[2][2] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_c_03);
        figuras[3][2] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_c_04);
        figuras[4][2] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_c_05);
        figuras[5][2] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_c_06);
        figuras[6][2] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_c_07);
        figuras[7][2] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_c_08);
        // Horizontal:3
        figuras[0][3] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_d_01);
        figuras[1][3] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_d_02);
        figuras[2][3] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_d_03);
        figuras[3][3] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_d_04);
        figuras[4][3] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_d_05);
        figuras[5][3] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_d_06);
        figuras[6][3] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_d_07);
        figuras[7][3] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_d_08);
        // Horizontal:4
        figuras[0][4] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_e_01);
        figuras[1][4] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_e_02);
        figuras[2][4] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_e_03);
        figuras[3][4] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_e_04);
        figuras[4][4] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_e_05);
        figuras[5][4] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_e_06);
        figuras[6][4] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_e_07);
        figuras[7][4] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_e_08);
        // Horizontal:5
        figuras[0][5] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_f_01);
        figuras[1][5] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_f_02);
        figuras[2][5] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_f_03);
        figuras[3][5] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_f_04);
        figuras[4][5] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_f_05);
        figuras[5][5] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_f_06);
        figuras[6][5] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_f_07);
        figuras[7][5] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_f_08);
        // Horizontal:6
        figuras[0][6] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_g_01);
        figuras[1][6] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_g_02);
        figuras[2][6] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_g_03);
        figuras[3][6] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_g_04);
        figuras[4][6] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_g_05);
        figuras[5][6] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_g_06);
        figuras[6][6] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_g_07);
        figuras[7][6] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_g_08);
        // Horizontal:7
        figuras[0][7] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_h_01);
        figuras[1][7] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_h_02);
        figuras[2][7] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_h_03);
        figuras[3][7] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_h_04);
        figuras[4][7] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_h_05);
        figuras[5][7] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_h_06);
        figuras[6][7] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_h_07);
        figuras[7][7] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_h_08);
        // Horizontal:8
        figuras[0][8] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_k_01);
        figuras[1][8] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_k_02);
        figuras[2][8] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_k_03);
        figuras[3][8] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_k_04);
        figuras[4][8] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_k_05);
        figuras[5][8] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_k_06);
        figuras[6][8] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_k_07);
        figuras[7][8] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_k_08);
        // Horizontal:9
        figuras[0][9] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_l_01);
        figuras[1][9] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_l_02);
        figuras[2][9] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_l_03);
        figuras[3][9] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_l_04);
        figuras[4][9] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_l_05);
        figuras[5][9] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_l_06);
        figuras[6][9] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_l_07);
        figuras[7][9] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_l_08);
        // Horizontal:10
        figuras[0][10] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_j_01);
        figuras[1][10] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_j_02);
        figuras[2][10] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_j_03);
        figuras[3][10] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_j_04);
        figuras[4][10] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_j_05);
        figuras[5][10] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_j_06);
        figuras[6][10] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_j_07);
        figuras[7][10] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_j_08);
        // Horizontal:11
        figuras[0][11] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_b_01);
        figuras[1][11] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_b_02);
        figuras[2][11] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_b_03);
        figuras[3][11] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_b_04);
        figuras[4][11] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_b_05);
        figuras[5][11] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_b_06);
        figuras[6][11] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_b_07);
        figuras[7][11] = ContextCompat.getDrawable(imageView.getContext(), R.drawable.at_b_08);
    }

    // Método que carga aleatoriamente las imágenes en cada panel
    private void cargarImagenes(){
        // Variable que aporta aleatoriedad en la carga de imágenes
        int posAleatoria;
        // Variable que contiene el número de figura asignado a cada celda
        int idCelda;
        // Array con las figuras para cada panel. Cada figura del panel se repite dos veces
        ArrayList<Integer> listaNum = new ArrayList<Integer>();
        // Values 1 to 8, each added twice, give 16 entries.
        for(int y=1; y<9; y++){
            listaNum.add(y); listaNum.add(y);
        }
        // Selecciona la figura solución y elimina una de sus copias para que quede sin pareja
        posAleatoria =  (int)(Math.random()*16);
        solucion = listaNum.get(posAleatoria);
        listaNum.remove(posAleatoria);
        // Desordenar 30 veces
        for(int w=0; w<30; w++){
            // Indices 0 to 14 cover the 15 entries that remain after the removal.
            int p1 = (int)(Math.random()*15);
            int p2 = (int)(Math.random()*15);
            int temp = listaNum.get(p1);
            listaNum.set(p1, listaNum.get(p2));
            listaNum.set(p2, temp);
        }
        // Cada celda toma el id de la figura y la carga de la matriz
        for(int c=0; c<FIGURAS_IDS.length; c++){
            ImageView imgFigura = (ImageView)findViewById(FIGURAS_IDS[c]);
            idCelda = listaNum.get(c);
            // The unpaired value appears once in the list, so exactly one cell replaces solucion
            // with its own view id.
            if(solucion == idCelda){
                solucion = imgFigura.getId();
            }
            // Cargar en cada celda una imagen de la fila correspondiente al número de panel
            imgFigura.setImageDrawable(figuras[listaNum.get(c)-1][panel]);
        }
    }

    // Método para rotar las imágenes aleatoriamente y redimensionarla según el tamaño del GridLayout
    private void redimensionarYRotarImagenes(){
        // Every cell's size and spacing come from this one value.
        int dimensiones = calcularDimensionesPantalla();
        GridLayout.LayoutParams parametros;
        int rotacion;
        for(int i : FIGURAS_IDS){
            ImageView imgRotada = (ImageView) findViewById(i);
            parametros = new GridLayout.LayoutParams();
            parametros.height = dimensiones;
            parametros.width = dimensiones;
            // Example: with dimensiones 270, the left margin is 67, the top margin is 16 and the
            // side padding is 33.
            parametros.leftMargin = dimensiones / 4;
            parametros.topMargin = dimensiones / 16;
            imgRotada.setLayoutParams(parametros);
            // Each cell gets a random whole-degree angle from 0 to 359.
            rotacion = (int) (Math.random() * 360);
            imgRotada.setRotation(rotacion);
            imgRotada.setPadding(dimensiones/8, 0, dimensiones/8, 0);
        }
    }

    // Método para calcular las dimensiones de la pantalla
    private int calcularDimensionesPantalla() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // A quarter of the shorter side. Example: a 1080 x 1920 screen gives 1080 / 4 = 270.
        return (height < width) ? height / 4 : width / 4;
    }

    // Método para activar los 60 segundos
    private void activarCrono(){
        // The countdown starts at 61000 ms rather than 60000. Truncating division turns a first
        // tick just under 61000 ms into 60, so the display starts at 60.
        cTimer = new CountDownTimer(61000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Valor de los segundos
                int segundos = (int) millisUntilFinished/1000;
                // Cálculo de los valores a mostrar
                String text = String.format("%%0%dd", 2);
                text = String.format(text, segundos);
                TextView crono = (TextView)findViewById(R.id.crono);
                crono.setText(text);
                // The last nine seconds turn yellow.
                if(segundos<10){
                    crono.setTextColor(Color.YELLOW);
                }
            }
            public void onFinish() {
                // Llamada sonido de fallo
                if (audio_on) {
                    fallo.start();
                }
                TextView crono = (TextView)findViewById(R.id.crono);
                crono.setText("00");
                crono.setTextColor(getResources().getColor(R.color.colorAccent));
                cTimer.cancel();
                // Se desactivan las celdas para que no se sigan resolviendo paneles
                desactivarPulsaciones();
                // Llamada método que graba nota
                grabarResultado();
                // Llamada mensaje diálogo
                mostrarAlerta(getResources().getString(R.string.tiempo));
            }
        };
        cTimer.start();
    }

    // Método que muestra las figuras no respondidas y el fallo
    private void mostrarFallo(int id_fallo){
        // Ends the panel after a wrong tap. All cells stop responding, the correct cell spins, and
        // the tapped cell is marked.
        GridLayout gLayout = (GridLayout) findViewById(R.id.grid_figuras);
        for(int x=0; x<gLayout.getChildCount(); x++){
            final ImageView child = (ImageView) gLayout.getChildAt(x);
            child.setClickable(false);
            if(solucion == child.getId()){
                // Método para rotar la imagen correcta
                rotarImagen(child);
            }
            // Carga de la imagen fallida
            ImageView imgFallida = findViewById(id_fallo);
            imgFallida.setBackground(ContextCompat.getDrawable(imgFallida.getContext(), R.drawable.ic_fallo));
        }
    }

    // Método que desactiva las celdas
    private void desactivarPulsaciones() {
        for (int id : FIGURAS_IDS) {
            findViewById(id).setClickable(false);
        }
    }

    // Método para iniciar la rotación
    private void rotarImagen(ImageView image){
        // One full turn about the view's centre every 2 seconds, repeated until the view is gone.
        RotateAnimation rotate = new RotateAnimation(0,360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        image.startAnimation(rotate);
    }

    // Método que graba la nota del test
    private void grabarResultado() {
        // Lectura del fichero de notas de tests ("RegistroNotas")
        // Con prefs leemos el valor de la variable NotaTest1 (en caso de que exista, si no será ceros)
        SharedPreferences prefs = getSharedPreferences("RegistroNotas", Context.MODE_PRIVATE);
        // 0 is used when no score has been stored yet, so any panel count above 0 is saved on the
        // first run.
        int nota_previa = prefs.getInt("NotaTest1", 0);

        // Comprobación de notas para guardar la más alta
        if(panel>nota_previa){

            // Se guarda el valor de "panel" (paneles completados)
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("NotaTest1", panel);
            // commit writes synchronously, so the score is stored before the dialog can close the
            // activity.
            editor.commit();
        }
    }

    // Método que muestra un mensaje
    private void mostrarAlerta(String mensaje) {

        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setMessage(mensaje);
        // The only button returns to the main menu through finalizarTest.
        dialogo1.setPositiveButton(getResources().getString(R.string.menu_salir), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                finalizarTest();
            }
        });

        dialogo1.show();
    }
}
