-- Stand-in de la base de datos de una sucursal (Reforma / Maravatio) para correr el Módulo Entidad en local y en las
-- pruebas. No es el sistema de la sucursal: solo las funciones y la vista que llaman
-- spring/entidad/reforma/dao/ReformaDAO.java y spring/entidad/maravatio/dao/MaravatioDAO.java, con tablas propias donde
-- se guardan y se leen los pagos, sus estados, las notificaciones y la contraseña de la sucursal.
-- Los arreglos que llegan los arma util.Util.creaObjetoPS (ARRAY['a',NULL]::text[]) y creaObjetoPSB (ARRAY[[..],[..]]).
-- Los estados son las claves de ESTADO ORDEN del Módulo Entidad (1 para enviar, 3 por liquidar, 4 liquidado,
-- 6 cancelado, 7 abonado, 14 devuelto, 15 por devolver, 16 devuelto y abonado).
-- Se puede cargar más de una vez sobre la misma base (no borra datos).

SET client_min_messages = warning;

CREATE TABLE IF NOT EXISTS pago_spei (
    pagoid              serial PRIMARY KEY,
    clave_rastreo       text NOT NULL,
    entrada             boolean NOT NULL,
    serie               text,
    tipo_pago           integer,
    prioridad           integer,
    concepto            text,
    monto               numeric(19,2),
    iva                 numeric(19,2),
    comision            numeric(19,2),
    topologia           text,
    folio_orden         integer NOT NULL DEFAULT 0,
    folio_instruccion   integer NOT NULL DEFAULT 0,
    folio_paquete       integer,
    fecha               date NOT NULL,
    url_cep             text,
    informacion_adicional text[],
    cuenta_beneficiario text,
    causa_devolucion    integer NOT NULL DEFAULT 0,
    estado_pago_speiid  integer NOT NULL,
    fecha_hora          timestamp NOT NULL
);

-- Cada cambio de estado de un pago
CREATE TABLE IF NOT EXISTS bitacora_estado_pago_spei (
    bitacoraid          serial PRIMARY KEY,
    pagoid              integer NOT NULL REFERENCES pago_spei,
    estado_pago_speiid  integer NOT NULL,
    serie               text,
    fecha_hora          timestamp NOT NULL DEFAULT now()
);

-- Movimientos a bancos de los pagos de entrada abonados (spei_spi_movi_bancos_uf)
CREATE TABLE IF NOT EXISTS movimiento_banco (
    movimientoid        serial PRIMARY KEY,
    pagoid              integer NOT NULL UNIQUE REFERENCES pago_spei,
    fecha               date NOT NULL,
    importe             numeric(19,2),
    fecha_hora          timestamp NOT NULL DEFAULT now()
);

-- Notificaciones de pagos abonados (ab_transferencias_spei), una por clave de rastreo, sentido y fecha
CREATE TABLE IF NOT EXISTS transferencia_spei (
    transferenciaid     serial PRIMARY KEY,
    folio_ord           integer,
    cuenta_ordte        text,
    nombre_ordte        text,
    cuenta_ben          text,
    nombre_ben          text,
    tipo_cuenta         text,
    banco_receptor      text,
    importe             numeric(19,2),
    concepto            text,
    comision            numeric(19,2),
    iva                 numeric(19,2),
    importe_total       numeric(19,2),
    fecha_app           date,
    fecha_op            date NOT NULL,
    hora_op             time,
    claverastreo        text NOT NULL,
    entrada             boolean NOT NULL,
    estado              integer,
    motivo_dev          text,
    url_cep             text,
    UNIQUE (claverastreo, entrada, fecha_op)
);

-- Contraseñas del servicio web de la sucursal que manda el Módulo Entidad; la vigente es la última
CREATE TABLE IF NOT EXISTS contrasena_sucursal (
    contrasenaid        serial PRIMARY KEY,
    contrasena          text NOT NULL,
    fecha_hora          timestamp NOT NULL DEFAULT now()
);

-- Cuentas de débito de los clientes y la sucursal que las lleva (spei_sps_sucursal_numero_debito)
CREATE TABLE IF NOT EXISTS cuenta_debito (
    numero              text PRIMARY KEY,
    numero_sucursal     integer NOT NULL
);

-- Conexión a la base de la matriz (spei_datos_conexion_bd_matriz); aquí, esta misma base
CREATE TABLE IF NOT EXISTS datos_conexion_matriz (
    ip                  text NOT NULL,
    nombrebd            text NOT NULL,
    puerto              integer NOT NULL,
    usuario             text NOT NULL,
    contrasena          text NOT NULL
);
INSERT INTO datos_conexion_matriz (ip, nombrebd, puerto, usuario, contrasena)
SELECT coalesce(host(inet_server_addr()), '127.0.0.1'), current_database(), coalesce(inet_server_port(), 5432),
       current_user, 'spei'
WHERE NOT EXISTS (SELECT 1 FROM datos_conexion_matriz);

CREATE OR REPLACE VIEW vw_spei_pago_general AS
    SELECT pagoid, clave_rastreo, entrada, tipo_pago, monto, folio_orden, folio_instruccion, fecha, fecha_hora,
           estado_pago_speiid
    FROM pago_spei;

-- Cambia el estado de un pago y lo anota en la bitácora
CREATE OR REPLACE FUNCTION cambia_estado_pago(p_pagoid integer, p_estado integer, p_serie text) RETURNS void AS $$
BEGIN
    UPDATE pago_spei SET estado_pago_speiid = p_estado WHERE pagoid = p_pagoid;
    INSERT INTO bitacora_estado_pago_spei (pagoid, estado_pago_speiid, serie) VALUES (p_pagoid, p_estado, p_serie);
END;
$$ LANGUAGE plpgsql;

-- Inserta un pago. generales (ReformaForm.insertaPago): 1 tipo pago, 2 prioridad, 3 concepto, 4 monto, 5 iva,
-- 6 clave rastreo, 7 topología, 8 folio orden, 9 '', 10 1 entrada / 2 salida, 11 folio instrucción, 12 comisión,
-- 13 folio paquete, 14 fecha, 15 url CEP. datos: información adicional por tipo de pago; la cuenta del beneficiario
-- es la 11 (tipos 1 y 12) o la 7 (tipo 5). entrada: 1 el pago llega a la sucursal, otro valor sale de ella.
-- Regresa [folio orden, folio instrucción, causa de devolución]; causa 1 (cuenta inexistente) si la cuenta del
-- beneficiario no es un número de cuenta, y el pago queda por devolver.
CREATE OR REPLACE FUNCTION spei_spi_pagos(p_generales text[], p_datos text[], p_serie text, p_entrada integer)
        RETURNS integer[] AS $$
DECLARE
    v_entrada boolean := p_entrada = 1;
    v_fecha date := coalesce(p_generales[14]::date, current_date);
    v_tipo integer := p_generales[1]::integer;
    v_cuenta text;
    v_causa integer := 0;
    v_estado integer;
    v_pago pago_spei%ROWTYPE;
BEGIN
    SELECT * INTO v_pago FROM pago_spei
        WHERE clave_rastreo = p_generales[6] AND entrada = v_entrada AND fecha = v_fecha;
    IF FOUND THEN
        -- el mismo pago otra vez: no se guarda dos veces
        RETURN ARRAY[v_pago.folio_orden, v_pago.folio_instruccion, v_pago.causa_devolucion];
    END IF;

    v_cuenta := CASE WHEN v_tipo IN (1, 12) THEN p_datos[11] WHEN v_tipo = 5 THEN p_datos[7] END;
    IF v_entrada AND v_tipo <> 0 AND coalesce(v_cuenta, '') !~ '^[0-9]{10,18}$' THEN
        v_causa := 1;
    END IF;
    v_estado := CASE WHEN NOT v_entrada THEN 1 WHEN v_causa <> 0 THEN 15 WHEN v_tipo = 0 THEN 16 ELSE 7 END;

    INSERT INTO pago_spei (clave_rastreo, entrada, serie, tipo_pago, prioridad, concepto, monto, iva, comision,
                           topologia, folio_orden, folio_instruccion, folio_paquete, fecha, url_cep,
                           informacion_adicional, cuenta_beneficiario, causa_devolucion, estado_pago_speiid, fecha_hora)
    VALUES (p_generales[6], v_entrada, p_serie, v_tipo, p_generales[2]::integer, p_generales[3],
            p_generales[4]::numeric, p_generales[5]::numeric, p_generales[12]::numeric, p_generales[7],
            coalesce(p_generales[8]::integer, 0), coalesce(p_generales[11]::integer, 0), p_generales[13]::integer,
            v_fecha, p_generales[15], p_datos, v_cuenta, v_causa, v_estado, v_fecha + localtime)
    RETURNING * INTO v_pago;
    PERFORM cambia_estado_pago(v_pago.pagoid, v_estado, p_serie);

    RETURN ARRAY[v_pago.folio_orden, v_pago.folio_instruccion, v_causa];
END;
$$ LANGUAGE plpgsql;

-- Maravatio manda la serie sin comillas (00, un entero)
CREATE OR REPLACE FUNCTION spei_spi_pagos(p_generales text[], p_datos text[], p_serie integer, p_entrada integer)
        RETURNS integer[] AS $$
    SELECT spei_spi_pagos(p_generales, p_datos, lpad(p_serie::text, 2, '0'), p_entrada);
$$ LANGUAGE sql;

-- Estado del último pago con esa clave de rastreo y sentido. Regresa [0 bien / 1 no existe, mensaje].
CREATE OR REPLACE FUNCTION spei_spi_estado_pago(p_clave_rastreo text, p_estado integer, p_serie text, p_entrada boolean)
        RETURNS text[] AS $$
DECLARE
    v_pagoid integer;
BEGIN
    SELECT pagoid INTO v_pagoid FROM pago_spei
        WHERE clave_rastreo = p_clave_rastreo AND entrada = p_entrada ORDER BY fecha DESC, pagoid DESC LIMIT 1;
    IF v_pagoid IS NULL THEN
        RETURN ARRAY['1', 'No existe el pago con clave de rastreo ' || p_clave_rastreo];
    END IF;
    PERFORM cambia_estado_pago(v_pagoid, p_estado, p_serie);
    RETURN ARRAY['0', 'Estado del pago actualizado'];
END;
$$ LANGUAGE plpgsql;

-- Estado del último pago de salida con ese folio de orden
CREATE OR REPLACE FUNCTION spei_spi_estado_pago_folio(p_folio_orden integer, p_estado integer, p_serie text)
        RETURNS text[] AS $$
DECLARE
    v_pagoid integer;
BEGIN
    SELECT pagoid INTO v_pagoid FROM pago_spei
        WHERE folio_orden = p_folio_orden AND NOT entrada ORDER BY fecha DESC, pagoid DESC LIMIT 1;
    IF v_pagoid IS NULL THEN
        RETURN ARRAY['1', 'No existe el pago con folio de orden ' || p_folio_orden];
    END IF;
    PERFORM cambia_estado_pago(v_pagoid, p_estado, p_serie);
    RETURN ARRAY['0', 'Estado del pago actualizado'];
END;
$$ LANGUAGE plpgsql;

-- Folios que el Módulo Entidad dio a un pago de salida de la sucursal, y su estado
CREATE OR REPLACE FUNCTION spei_spu_pago_folio_cver(p_clave_rastreo text, p_estado integer, p_serie text,
        p_folio_orden integer, p_folio_instruccion integer) RETURNS text[] AS $$
DECLARE
    v_pagoid integer;
BEGIN
    SELECT pagoid INTO v_pagoid FROM pago_spei
        WHERE clave_rastreo = p_clave_rastreo AND NOT entrada ORDER BY fecha DESC, pagoid DESC LIMIT 1;
    IF v_pagoid IS NULL THEN
        RETURN ARRAY['1', 'No existe el pago con clave de rastreo ' || p_clave_rastreo];
    END IF;
    UPDATE pago_spei SET folio_orden = p_folio_orden, folio_instruccion = p_folio_instruccion WHERE pagoid = v_pagoid;
    PERFORM cambia_estado_pago(v_pagoid, p_estado, p_serie);
    RETURN ARRAY['0', 'Folios del pago actualizados'];
END;
$$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION spei_datos_conexion_bd_matriz()
        RETURNS TABLE (ip text, nombrebd text, puerto integer, usuario text, contrasena text) AS $$
    SELECT ip, nombrebd, puerto, usuario, contrasena FROM datos_conexion_matriz LIMIT 1;
$$ LANGUAGE sql;

-- Movimiento a bancos de cada pago de entrada abonado de la fecha que aún no lo tiene; regresa cuántos se hicieron
CREATE OR REPLACE FUNCTION spei_spi_movi_bancos_uf(p_fecha date) RETURNS integer AS $$
DECLARE
    v_total integer;
BEGIN
    INSERT INTO movimiento_banco (pagoid, fecha, importe)
        SELECT p.pagoid, p.fecha, p.monto FROM pago_spei p
        WHERE p.entrada AND p.fecha = p_fecha AND p.estado_pago_speiid IN (7, 16)
          AND NOT EXISTS (SELECT 1 FROM movimiento_banco m WHERE m.pagoid = p.pagoid);
    GET DIAGNOSTICS v_total = ROW_COUNT;
    RETURN v_total;
END;
$$ LANGUAGE plpgsql;

-- Número de pagos de entrada y de salida de una fecha
CREATE OR REPLACE FUNCTION spei_sps_numero_pago(p_fecha date) RETURNS TABLE (no_entrada integer, no_salida integer) AS $$
    SELECT (count(*) FILTER (WHERE entrada))::integer, (count(*) FILTER (WHERE NOT entrada))::integer
    FROM pago_spei WHERE fecha = p_fecha;
$$ LANGUAGE sql;

-- Número de la sucursal que lleva una cuenta de débito (0 si ninguna)
CREATE OR REPLACE FUNCTION spei_sps_sucursal_numero_debito(p_numero text) RETURNS integer AS $$
    SELECT coalesce((SELECT numero_sucursal FROM cuenta_debito WHERE numero = p_numero), 0);
$$ LANGUAGE sql;

-- Así la llama MaravatioDAO
CREATE OR REPLACE FUNCTION spei_sps_sucursa_numero_debito(p_numero text) RETURNS integer AS $$
    SELECT spei_sps_sucursal_numero_debito(p_numero);
$$ LANGUAGE sql;

-- Pagos de salida que el Módulo Entidad ya tiene liquidados y la sucursal aún no (estado 1 o 3). Cada renglón:
-- [clave rastreo, folio instrucción, folio orden, fecha, participante beneficiario]. Quedan liquidados (4) con sus
-- folios; regresa las claves de rastreo que cambiaron.
CREATE OR REPLACE FUNCTION spei_spi_estado_sincroniza(p_datos text[]) RETURNS text[] AS $$
DECLARE
    v_claves text[] := ARRAY[]::text[];
    v_pagoid integer;
BEGIN
    FOR i IN 1 .. coalesce(array_length(p_datos, 1), 0) LOOP
        SELECT pagoid INTO v_pagoid FROM pago_spei
            WHERE clave_rastreo = p_datos[i][1] AND NOT entrada AND fecha = p_datos[i][4]::date
              AND estado_pago_speiid IN (1, 3);
        IF v_pagoid IS NOT NULL THEN
            UPDATE pago_spei SET folio_instruccion = p_datos[i][2]::integer, folio_orden = p_datos[i][3]::integer
                WHERE pagoid = v_pagoid;
            PERFORM cambia_estado_pago(v_pagoid, 4, NULL);
            v_claves := v_claves || p_datos[i][1];
        END IF;
    END LOOP;
    RETURN v_claves;
END;
$$ LANGUAGE plpgsql;

-- Notificaciones de pagos abonados; cada renglón con los 20 campos de ReformaForm.enviaNotificacion
-- (folio_ord ... url_cep, en el orden de la tabla transferencia_spei). Regresa [0, mensaje].
CREATE OR REPLACE FUNCTION ab_transferencias_spei(p_datos text[]) RETURNS text[] AS $$
DECLARE
    n integer := coalesce(array_length(p_datos, 1), 0);
BEGIN
    FOR i IN 1 .. n LOOP
        INSERT INTO transferencia_spei (folio_ord, cuenta_ordte, nombre_ordte, cuenta_ben, nombre_ben, tipo_cuenta,
                    banco_receptor, importe, concepto, comision, iva, importe_total, fecha_app, fecha_op, hora_op,
                    claverastreo, entrada, estado, motivo_dev, url_cep)
        VALUES (p_datos[i][1]::integer, p_datos[i][2], p_datos[i][3], p_datos[i][4], p_datos[i][5], p_datos[i][6],
                p_datos[i][7], p_datos[i][8]::numeric, p_datos[i][9], p_datos[i][10]::numeric, p_datos[i][11]::numeric,
                p_datos[i][12]::numeric, p_datos[i][13]::date, p_datos[i][14]::date, p_datos[i][15]::timestamp::time,
                p_datos[i][16], p_datos[i][17]::boolean, p_datos[i][18]::integer, p_datos[i][19], p_datos[i][20])
        ON CONFLICT (claverastreo, entrada, fecha_op) DO UPDATE SET estado = excluded.estado,
                    motivo_dev = excluded.motivo_dev, fecha_app = excluded.fecha_app;
    END LOOP;
    RETURN ARRAY['0', n || ' transferencias registradas'];
END;
$$ LANGUAGE plpgsql;

-- Estado que el MCS dio a pagos de salida de la sucursal (liquidación). Cada renglón:
-- [clave rastreo, folio instrucción, folio orden, fecha, id de la orden en el Módulo Entidad, estado].
-- Regresa los renglones que se aplicaron (estado_peticion 0).
CREATE OR REPLACE FUNCTION spei_spi_estado_masivo(p_datos text[])
        RETURNS TABLE (folio_instruccion text, folio_orden text, fecha text, estado_peticion text, id text) AS $$
DECLARE
    v_pagoid integer;
BEGIN
    FOR i IN 1 .. coalesce(array_length(p_datos, 1), 0) LOOP
        SELECT p.pagoid INTO v_pagoid FROM pago_spei p
            WHERE p.clave_rastreo = p_datos[i][1] AND NOT p.entrada AND p.fecha = p_datos[i][4]::date;
        IF v_pagoid IS NOT NULL AND p_datos[i][6] IS NOT NULL THEN
            UPDATE pago_spei p SET folio_instruccion = p_datos[i][2]::integer, folio_orden = p_datos[i][3]::integer
                WHERE p.pagoid = v_pagoid;
            PERFORM cambia_estado_pago(v_pagoid, p_datos[i][6]::integer, NULL);
            folio_instruccion := p_datos[i][2];
            folio_orden := p_datos[i][3];
            fecha := p_datos[i][4];
            estado_peticion := '0';
            id := p_datos[i][5];
            RETURN NEXT;
        END IF;
    END LOOP;
END;
$$ LANGUAGE plpgsql;

-- Nueva contraseña del servicio web de la sucursal. Regresa [0 bien / 1 vacía / 2 igual a la vigente, mensaje].
CREATE OR REPLACE FUNCTION spei_spu_actualiza_contrasena_sucursal(p_contrasena text) RETURNS text[] AS $$
BEGIN
    IF coalesce(p_contrasena, '') = '' THEN
        RETURN ARRAY['1', 'La contraseña está vacía'];
    END IF;
    IF p_contrasena = (SELECT contrasena FROM contrasena_sucursal ORDER BY contrasenaid DESC LIMIT 1) THEN
        RETURN ARRAY['2', 'La contraseña es igual a la vigente'];
    END IF;
    INSERT INTO contrasena_sucursal (contrasena) VALUES (p_contrasena);
    RETURN ARRAY['0', 'Contraseña actualizada'];
END;
$$ LANGUAGE plpgsql;
